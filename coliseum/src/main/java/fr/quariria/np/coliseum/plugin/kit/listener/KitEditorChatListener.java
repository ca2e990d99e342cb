/*
 * Holds one pending chat prompt per player id for the kit editor and turns the player's next chat
 * message into a kit creation, a kit rename or an edit of one field of a kit's effect. A chat
 * listener checks waitingForInput and calls dispatch, which removes the entry and schedules handle
 * on the server main thread. handle then either cancels or runs the matching action, and
 * afterwards reopens the menu that fits the outcome. The ChatInput factories build the entries
 * kept in the map.
 */
package fr.quariria.np.coliseum.plugin.kit.listener;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectEditInventory;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectOwnerType;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.kit.data.KitManager;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitEditInventory;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitListInventory;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectField;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectFieldHandler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Captures the single chat message a player may submit while editing a kit or
 * an effect array. Chat listeners delegate to {@link #dispatch};
 * {@link #handle} runs on the main thread.
 */
public class KitEditorChatListener {
    /**
     * Concurrent map because the async chat event reads it off the main thread while handle runs
     * on it; a player has at most one pending input, and a new put replaces the old one.
     */
    public static final Map<UUID, ChatInput> waitingForInput = new ConcurrentHashMap<>();

    public enum ChatAction {
        CREATE_KIT,
        RENAME_KIT,
        EDIT_EFFECT_FIELD
    }

    /**
     * kitId is null only for CREATE_KIT, and fieldName and index are set only for
     * EDIT_EFFECT_FIELD; fieldName is the enum constant name, which handle reads back with
     * MobEffectField.valueOf.
     */
    public record ChatInput(ChatAction action, String kitId, String fieldName, Integer index) {
        public static ChatInput createKit() {
            return new ChatInput(ChatAction.CREATE_KIT, null, null, null);
        }

        public static ChatInput renameKit(String kitId) {
            return new ChatInput(ChatAction.RENAME_KIT, kitId, null, null);
        }

        public static ChatInput editEffectField(String kitId, int effectIndex, MobEffectField field) {
            return new ChatInput(ChatAction.EDIT_EFFECT_FIELD, kitId, field.name(), effectIndex);
        }
    }

    private KitEditorChatListener() {
    }

    /**
     * Pops the pending input for {@code player} (if any) and schedules the
     * handling back on the main thread.
     */
    public static void dispatch(Player player, String message) {
        // Removing instead of reading consumes the entry atomically, so only one message per
        // prompt is handled even if two arrive at once; a later message finds no entry and goes to
        // normal chat.
        ChatInput input = waitingForInput.remove(player.getUniqueId());
        if (input == null) {
            return;
        }
        // Handling is deferred to the main thread because it opens inventories and changes kit
        // data.
        Bukkit.getScheduler().runTask(NPColiseumPlugin.INSTANCE, () -> handle(player, input, message));
    }

    private static void handle(Player player, ChatInput input, String message) {
        // The raw message is compared without trimming, so "cancel" with surrounding spaces counts
        // as input. Cancelling reopens the menu the prompt came from and changes no data.
        if (message.equalsIgnoreCase("cancel")) {
            send(player, "quariria-project.coliseum.kit.message.cancelled");
            reopenAfterCancel(player, input);
            return;
        }

        KitManager kitManager = NPColiseumPlugin.getKitManager();

        switch (input.action()) {
            case CREATE_KIT -> createKit(player, kitManager, message);
            case RENAME_KIT -> renameKit(player, kitManager, input.kitId(), message);
            // The Integer index is unboxed here, which works because editEffectField always sets
            // it.
            case EDIT_EFFECT_FIELD -> editEffectField(player, kitManager, input.kitId(), input.index(), MobEffectField.valueOf(input.fieldName()), message);
        }
    }

    private static void createKit(Player player, KitManager kitManager, String message) {
        // Surrounding whitespace is dropped before validation. An empty result from createKit
        // means the id was rejected, and the player is sent back to the first page of the kit
        // list.
        String id = message.trim();
        if (kitManager.createKit(id).isEmpty()) {
            send(player, "quariria-project.coliseum.kit.message.invalid-id");
            KitListInventory.open(player, 0);
            return;
        }
        send(player, "quariria-project.coliseum.kit.message.created", Map.of("id", Component.text(id)));
        KitEditInventory.open(player, id);
    }

    private static void renameKit(Player player, KitManager kitManager, String kitId, String message) {
        // The kit may have been removed between prompt and reply, so its presence is checked
        // first. A rejected new id reopens the editor under the old id, and a successful rename
        // reopens it under the new one.
        if (!kitManager.getData().containsKey(kitId)) {
            send(player, "quariria-project.coliseum.kit.message.not-found");
            KitListInventory.open(player, 0);
            return;
        }
        String newId = message.trim();
        if (!kitManager.renameKit(kitId, newId)) {
            send(player, "quariria-project.coliseum.kit.message.invalid-id");
            KitEditInventory.open(player, kitId);
            return;
        }
        send(player, "quariria-project.coliseum.kit.message.renamed", Map.of("id", Component.text(newId)));
        KitEditInventory.open(player, newId);
    }

    private static void editEffectField(Player player, KitManager kitManager, String kitId, int effectIndex, MobEffectField field, String message) {
        KitData kit = kitManager.getData().get(kitId);
        // A missing kit and an index past the end of its effect list both count as not found; for
        // example, index 3 with 3 effects.
        List<MobEffectData> effects = kit == null ? null : kit.getEffects();
        if (effects == null || effectIndex >= effects.size()) {
            send(player, "quariria-project.coliseum.kit.message.not-found");
            KitListInventory.open(player, 0);
            return;
        }
        // The effect is changed in place, and the kit is saved only when the input is accepted.
        // The effect editor reopens in both cases so the player can try again.
        if (!MobEffectFieldHandler.applyInput(effects.get(effectIndex), field, message)) {
            send(player, "quariria-project.coliseum.kit.message.invalid-value");
        } else {
            kitManager.saveData(kit);
        }
        EffectEditInventory.open(player, EffectOwnerType.KIT, kitId, effectIndex);
    }

    private static void reopenAfterCancel(Player player, ChatInput input) {
        // Returns to the same menus each action reaches when its input is rejected.
        switch (input.action()) {
            case CREATE_KIT -> KitListInventory.open(player, 0);
            case RENAME_KIT -> KitEditInventory.open(player, input.kitId());
            case EDIT_EFFECT_FIELD ->
                EffectEditInventory.open(player, EffectOwnerType.KIT, input.kitId(), input.index());
        }
    }

    private static void send(Player player, String key) {
        send(player, key, Map.of());
    }

    /**
     * Each message is the plugin's command prefix followed by the translation of key for this
     * player, with args filling its named parts.
     */
    private static void send(Player player, String key, Map<String, Component> args) {
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate(key, player, args)));
    }
}
