/*
 * Turns a player's next chat line into a mob-editor edit. An editor screen stores a ChatInput in
 * waitingForInput, and the chat listener hands the raw message to dispatch. dispatch removes the
 * pending entry and schedules handle on the main server thread. There the message either cancels
 * the prompt or is routed by ChatAction to a routine that looks up the mob data, applies and saves
 * the value, and reopens the matching inventory. The entry is removed before any parsing, so an
 * invalid value still ends the prompt instead of waiting for another line.
 */
package fr.quariria.np.coliseum.plugin.mob.listener;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectEditInventory;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectOwnerType;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.data.MobManager;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectField;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectFieldHandler;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.field.MobFieldHandler;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobDropEditInventory;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEditInventory;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobFieldClickHandler;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobListInventory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Captures the next chat line from a player that is editing a mob.
 *
 * <p>Typing {@code cancel} (any case) cancels the prompt. Any other input is
 * dispatched to the relevant handler based on the {@link ChatAction}.
 */
public class MobEditorChatListener {

    /** Pending chat inputs keyed by player UUID. */
    public static final Map<UUID, ChatInput> waitingForInput = new ConcurrentHashMap<>();

    /**
     * Each constant selects both the routine in handle and the screen reopenAfterCancel returns
     * to. A new constant needs a case in both switches; without one, that action silently does
     * nothing in either place.
     */
    public enum ChatAction {
        CREATE_MOB,
        RENAME_MOB,
        EDIT_FIELD,
        EDIT_EFFECT_FIELD,
        EDIT_GROUND_EFFECT_FIELD,
        EDIT_MAIN_WEAPON_EFFECT_FIELD,
        EDIT_OFF_WEAPON_EFFECT_FIELD,
        EDIT_DROP_CHANCE
    }

    /**
     * fieldName holds an enum constant's name, not the constant, and handle turns it back with
     * valueOf of MobField or MobEffectField depending on the action. index is the effect or drop
     * position and is null for the create, rename and plain field actions.
     */
    public record ChatInput(
        ChatAction action,
        String mobId,
        String fieldName,
        Integer index
    ) {
        /**
         * No mob exists yet, so every other component is null.
         */
        public static ChatInput createMob() {
            return new ChatInput(ChatAction.CREATE_MOB, null, null, null);
        }

        public static ChatInput renameMob(String oldId) {
            return new ChatInput(ChatAction.RENAME_MOB, oldId, null, null);
        }

        public static ChatInput editField(String mobId, MobField field) {
            return new ChatInput(ChatAction.EDIT_FIELD, mobId, field.name(), null);
        }

        public static ChatInput editEffectField(String mobId, int effectIndex, MobEffectField field) {
            return new ChatInput(ChatAction.EDIT_EFFECT_FIELD, mobId, field.name(), effectIndex);
        }

        public static ChatInput editGroundEffectField(String mobId, int effectIndex, MobEffectField field) {
            return new ChatInput(ChatAction.EDIT_GROUND_EFFECT_FIELD, mobId, field.name(), effectIndex);
        }

        /**
         * Any owner other than MOB_MAIN_WEAPON, including MOB or MOB_GROUND, is recorded as an
         * off-hand weapon edit.
         */
        public static ChatInput editWeaponEffectField(EffectOwnerType owner, String mobId, int effectIndex, MobEffectField field) {
            ChatAction action = owner == EffectOwnerType.MOB_MAIN_WEAPON
                ? ChatAction.EDIT_MAIN_WEAPON_EFFECT_FIELD
                : ChatAction.EDIT_OFF_WEAPON_EFFECT_FIELD;
            return new ChatInput(action, mobId, field.name(), effectIndex);
        }

        public static ChatInput editDropChance(String mobId, int dropIndex) {
            return new ChatInput(ChatAction.EDIT_DROP_CHANCE, mobId, null, dropIndex);
        }
    }

    private MobEditorChatListener() {
    }

    /**
     * Consume the chat message for a player editing a mob.
     * Typing {@code cancel} (case-insensitive) cancels the prompt.
     */
    public static void dispatch(Player player, String rawMessage) {
        // Removing rather than reading the entry means a second message from the same player finds
        // nothing here, so one prompt never consumes two messages.
        ChatInput input = waitingForInput.remove(player.getUniqueId());
        if (input == null)
            return;

        // The chat event that calls this is asynchronous, so the edit, the save and the inventory
        // reopening are deferred to the main server thread through the scheduler.
        Bukkit.getScheduler().runTask(NPColiseumPlugin.INSTANCE, () -> handle(player, input, rawMessage));
    }

    private static void handle(Player player, ChatInput input, String message) {
        // The check uses the untrimmed message, so "cancel" typed with surrounding spaces is
        // treated as a value, not as a cancel.
        if (message.equalsIgnoreCase("cancel")) {
            send(player, "quariria-project.coliseum.mob.message.cancelled");
            reopenAfterCancel(player, input);
            return;
        }

        MobManager mobManager = NPColiseumPlugin.getMobManager();

        switch (input.action()) {
            case CREATE_MOB -> createMob(player, mobManager, message);
            case RENAME_MOB -> renameMob(player, mobManager, input.mobId(), message);
            // valueOf rebuilds the constant from the name stored by the factory's field.name(), so
            // the two always round-trip.
            case EDIT_FIELD -> editField(player, mobManager, input.mobId(), MobField.valueOf(input.fieldName()), message);
            // index() is unboxed to int here; every effect and drop factory fills it, while the
            // other actions never reach these branches.
            case EDIT_EFFECT_FIELD -> editEffectField(player, mobManager, input.mobId(), input.index(), MobEffectField.valueOf(input.fieldName()), message);
            case EDIT_GROUND_EFFECT_FIELD -> editGroundEffectField(player, mobManager, input.mobId(), input.index(), MobEffectField.valueOf(input.fieldName()), message);
            case EDIT_MAIN_WEAPON_EFFECT_FIELD -> editWeaponEffectField(player, EffectOwnerType.MOB_MAIN_WEAPON, input.mobId(), input.index(), MobEffectField.valueOf(input.fieldName()), message);
            case EDIT_OFF_WEAPON_EFFECT_FIELD  -> editWeaponEffectField(player, EffectOwnerType.MOB_OFF_WEAPON, input.mobId(), input.index(), MobEffectField.valueOf(input.fieldName()), message);
            case EDIT_DROP_CHANCE -> editDropChance(player, mobManager, input.mobId(), input.index(), message);
        }
    }

    private static void createMob(Player player, MobManager mobManager, String message) {
        // Trimmed so stray spaces around the typed id do not become part of it. An empty result
        // from createMob sends the player back to the first page of the mob list.
        String id = message.trim();
        if (mobManager.createMob(id).isEmpty()) {
            send(player, "quariria-project.coliseum.mob.message.invalid-id");
            MobListInventory.open(player, 0);
            return;
        }
        send(player, "quariria-project.coliseum.mob.message.created",
            java.util.Map.of("id", Component.text(id)));
        MobEditInventory.open(player, id);
    }

    private static void renameMob(Player player, MobManager mobManager, String oldId, String message) {
        // The old id is checked first because the mob may have been removed while the prompt was
        // open; with no editor left to return to, the list opens.
        if (!mobManager.getData().containsKey(oldId)) {
            send(player, "quariria-project.coliseum.mob.message.not-found");
            MobListInventory.open(player, 0);
            return;
        }

        String newId = message.trim();
        // If the rename is refused, the editor reopens on the old id, which still exists; on
        // success it opens on the new one.
        if (!mobManager.renameMob(oldId, newId)) {
            send(player, "quariria-project.coliseum.mob.message.invalid-id");
            MobEditInventory.open(player, oldId);
            return;
        }
        send(player, "quariria-project.coliseum.mob.message.renamed",
            java.util.Map.of("id", Component.text(newId)));
        MobEditInventory.open(player, newId);
    }

    private static void editField(Player player, MobManager mobManager, String mobId, MobField field, String message) {
        CustomMobData mob = mobManager.getData().get(mobId);
        if (mob == null) {
            send(player, "quariria-project.coliseum.mob.message.not-found");
            MobListInventory.open(player, 0);
            return;
        }

        // The mob is saved only when applyInput accepts the text. Either way, the screen that owns
        // the field reopens, so the player sees the updated or unchanged value.
        if (MobFieldHandler.applyInput(mob, field, message)) {
            mobManager.saveData(mob);
        } else {
            send(player, "quariria-project.coliseum.mob.message.invalid-value");
        }
        MobFieldClickHandler.reopen(player, mobId, field.getScreen());
    }

    private static void editEffectField(Player player, MobManager mobManager, String mobId, int effectIndex, MobEffectField field, String message) {
        CustomMobData mob = mobManager.getData().get(mobId);
        List<MobEffectData> effects = mob == null ? null : mob.getEffects();
        // A missing mob, or an index at or past the list size, is reported as not found. For
        // example, index 3 when the mob now has three effects.
        if (effects == null || effectIndex >= effects.size()) {
            send(player, "quariria-project.coliseum.mob.message.not-found");
            MobListInventory.open(player, 0);
            return;
        }

        // The effect object is changed in place inside the mob's list, so saving the whole mob
        // persists it.
        if (MobEffectFieldHandler.applyInput(effects.get(effectIndex), field, message)) {
            mobManager.saveData(mob);
        } else {
            send(player, "quariria-project.coliseum.mob.message.invalid-value");
        }
        EffectEditInventory.open(player, EffectOwnerType.MOB, mobId, effectIndex);
    }

    private static void editGroundEffectField(Player player, MobManager mobManager, String mobId, int effectIndex, MobEffectField field, String message) {
        CustomMobData mob = mobManager.getData().get(mobId);
        // Same flow as editEffectField, but on the ground effect list and reopening with the
        // MOB_GROUND owner.
        List<MobEffectData> effects = mob == null ? null : mob.getGroundEffects();
        if (effects == null || effectIndex >= effects.size()) {
            send(player, "quariria-project.coliseum.mob.message.not-found");
            MobListInventory.open(player, 0);
            return;
        }

        if (MobEffectFieldHandler.applyInput(effects.get(effectIndex), field, message)) {
            mobManager.saveData(mob);
        } else {
            send(player, "quariria-project.coliseum.mob.message.invalid-value");
        }
        EffectEditInventory.open(player, EffectOwnerType.MOB_GROUND, mobId, effectIndex);
    }

    private static void editWeaponEffectField(Player player, EffectOwnerType owner, String mobId, int effectIndex, MobEffectField field, String message) {
        // Lookup and saving go through the owner rather than MobManager, so the effect comes from
        // whichever weapon the owner names. A null result leads to not-found.
        MobEffectData effect = owner.getEffect(mobId, effectIndex);
        if (effect == null) {
            send(player, "quariria-project.coliseum.mob.message.not-found");
            MobListInventory.open(player, 0);
            return;
        }

        if (MobEffectFieldHandler.applyInput(effect, field, message)) {
            // The owner persists the change.
            owner.save(mobId);
        } else {
            send(player, "quariria-project.coliseum.mob.message.invalid-value");
        }
        EffectEditInventory.open(player, owner, mobId, effectIndex);
    }

    private static void editDropChance(Player player, MobManager mobManager, String mobId, int dropIndex, String message) {
        CustomMobData mob = mobManager.getData().get(mobId);
        List<MobDropData> drops = mob == null ? null : mob.getExtraDrops();
        if (drops == null || dropIndex >= drops.size()) {
            send(player, "quariria-project.coliseum.mob.message.not-found");
            MobListInventory.open(player, 0);
            return;
        }

        try {
            // Input is clamped to 0..1, so "1.5" stores 1.0 and "-0.2" stores 0.0. Only text that
            // does not parse as a number, or parses as NaN, is rejected.
            double parsed = Double.parseDouble(message.trim());
            // Math.min and Math.max both return NaN for a NaN argument, so the clamp below would
            // let it through; throwing routes it to the invalid-value message instead.
            if (Double.isNaN(parsed))
                throw new NumberFormatException();
            double chance = Math.max(0.0, Math.min(1.0, parsed));
            drops.get(dropIndex).setDropChance(chance);
            mobManager.saveData(mob);
        } catch (NumberFormatException e) {
            send(player, "quariria-project.coliseum.mob.message.invalid-value");
        }
        // The drop screen reopens whether the value was stored or rejected.
        MobDropEditInventory.open(player, mobId, dropIndex);
    }

    /**
     * Opens the screen the prompt came from using only the stored ids, with no lookup of the mob
     * and no data change.
     */
    private static void reopenAfterCancel(Player player, ChatInput input) {
        switch (input.action()) {
            // Creation started from the mob list, so its first page is shown.
            case CREATE_MOB -> MobListInventory.open(player, 0);
            case RENAME_MOB -> MobEditInventory.open(player, input.mobId());
            case EDIT_FIELD -> MobFieldClickHandler.reopen(player, input.mobId(), MobField.valueOf(input.fieldName()).getScreen());
            case EDIT_EFFECT_FIELD -> EffectEditInventory.open(player, EffectOwnerType.MOB, input.mobId(), input.index());
            case EDIT_GROUND_EFFECT_FIELD -> EffectEditInventory.open(player, EffectOwnerType.MOB_GROUND, input.mobId(), input.index());
            case EDIT_MAIN_WEAPON_EFFECT_FIELD -> EffectEditInventory.open(player, EffectOwnerType.MOB_MAIN_WEAPON, input.mobId(), input.index());
            case EDIT_OFF_WEAPON_EFFECT_FIELD  -> EffectEditInventory.open(player, EffectOwnerType.MOB_OFF_WEAPON, input.mobId(), input.index());
            case EDIT_DROP_CHANCE -> MobDropEditInventory.open(player, input.mobId(), input.index());
        }
    }

    /**
     * Sends a message that has no placeholders.
     */
    private static void send(Player player, String key) {
        send(player, key, java.util.Map.of());
    }

    private static void send(Player player, String key, java.util.Map<String, Component> args) {
        // Each message is the plugin's command prefix followed by the key translated for this
        // player, with args filling named placeholders such as id.
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
            .append(ComponentUtils.translate(key, player, args)));
    }
}
