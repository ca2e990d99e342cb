/*
 * Edits one wave action, found by arena id, wave index and action index, in a 27-slot chest whose
 * visible fields depend on the action's type. Every render and handler finds the action again
 * through action(), which yields null once the arena, wave or index no longer exists. In that case
 * handlers do nothing and the view keeps only its back and delete buttons. Each change mutates the
 * stored action in place, saves the whole arena through the manager and opens a new instance to
 * redraw. Free-text fields are handed to ArenaEditorChatListener by registering a ChatInput for
 * the player and closing the chest.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.LocationPoint;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWave;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveActionType;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorChatListener;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorChatListener.ChatInput;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Configures a single {@link ArenaWaveAction}. Its layout is fully dynamic: the
 * {@code SPAWN_MOB} type exposes mob type, spawn point and mob count, while
 * {@code SEND_MESSAGE} exposes only the message - the irrelevant fields are
 * simply not displayed.
 */
public class ArenaWaveActionEditInventory extends AbstractInventory<ArenaWaveActionEditInventoryData> {

    /**
     * Taken from a freshly constructed action, so the right-click reset restores the same mob
     * count a new action starts with.
     */
    private static final int DEFAULT_MOB_COUNT = new ArenaWaveAction().getMobCount();

    public ArenaWaveActionEditInventory(String arenaId, int waveIndex, int actionIndex) {
        super(new ArenaWaveActionEditInventoryData(arenaId, waveIndex, actionIndex));
    }

    /**
     * Builds a new instance and opens it inside the bukkitSync callback; the null return carries
     * no value.
     */
    public static void open(Player player, String arenaId, int waveIndex, int actionIndex) {
        new ArenaWaveActionEditInventory(arenaId, waveIndex, actionIndex).getInventory(player)
                .bukkitSync(inventory -> {
                    player.openInventory(inventory);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK), event -> {
            event.setCancelled(true);
            // Back always lands on the first page of the wave editor, whatever page the player
            // came from.
            ArenaWaveEditInventory.open((Player) event.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), 0);
        });
        // Delete has its own handler because it asks for confirmation first and removes from the
        // wave instead of changing a field.
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.DELETE_WAVE_ACTION), this::delete);
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.CYCLE_WAVE_ACTION_TYPE), this::cycleType);
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.SELECT_WAVE_ACTION_MOB), this::onMobFieldClick);
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.SET_WAVE_ACTION_LOCATION), this::onLocationFieldClick);
        // Both text fields go through promptText: a left click starts a chat prompt for the
        // matching ChatInput, and a right click runs the reset lambda instead.
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.EDIT_WAVE_ACTION_MOB_COUNT),
                event -> promptText(event, ChatInput.editWaveActionMobCount(data.getArenaId(), data.getWaveIndex(), data.getActionIndex()),
                        () -> resetAction(event, action -> action.setMobCount(DEFAULT_MOB_COUNT))));
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.EDIT_WAVE_ACTION_MESSAGE),
                event -> promptText(event, ChatInput.editWaveActionMessage(data.getArenaId(), data.getWaveIndex(), data.getActionIndex()),
                        () -> resetAction(event, action -> action.setMessage(""))));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        ArenaWaveAction action = action();
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-wave-action-edit", playerViewer));
        // Every slot starts as glass, and only the slots set below for the current type are
        // replaced, so fields that don't apply stay hidden.
        IntStream.range(0, data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));
        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        inventory.setItem(8, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.DELETE_WAVE_ACTION,
                ArenaAction.DELETE_WAVE_ACTION, playerViewer));
        // Back and delete are already placed, so a stale index still leaves the player a way out.
        if (action == null) {
            return inventory;
        }
        inventory.setItem(10, getTypeButton(action, playerViewer));
        // A type with no case here shows only the type cycler.
        switch (action.getType()) {
            case SPAWN_MOB -> {
                inventory.setItem(11, getMobButton(action, playerViewer));
                inventory.setItem(12, getLocationButton(action, playerViewer));
                inventory.setItem(13, getMobCountButton(action, playerViewer));
            }
            case SEND_MESSAGE -> inventory.setItem(11, getMessageButton(action, playerViewer));
        }
        return inventory;
    }

    /** Action type cycler. */
    private ItemStack getTypeButton(ArenaWaveAction action, Player viewer) {
        Component fieldName = ComponentUtils.translate(
                "quariria-project.coliseum.arena.field.wave-action-type.name", viewer);
        // The translation key comes from the enum name, so SPAWN_MOB becomes
        // ...wave-action-type.spawn-mob.
        Component value = ComponentUtils.translate("quariria-project.coliseum.arena.wave-action-type."
                + action.getType().name().toLowerCase(Locale.ROOT).replace("_", "-"), viewer);
        // The lore's default is the spawn-mob label, while the display name receives only the
        // field name.
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value,
                "default", ComponentUtils.translate(
                        "quariria-project.coliseum.arena.wave-action-type.spawn-mob", viewer));
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.CYCLE_FIELD,
                meta -> {
                },
                viewer, Map.of("field", fieldName), loreArgs);
        return tag(item, ArenaAction.CYCLE_WAVE_ACTION_TYPE);
    }

    /** The mob's spawn egg as icon once one is picked, the configured button otherwise. */
    private ItemStack getMobButton(ArenaWaveAction action, Player viewer) {
        Component fieldName = ComponentUtils.translate(
                "quariria-project.coliseum.arena.field.wave-action-mob.name", viewer);
        Component value = ArenaEditorItems.waveActionSummary(action, viewer);
        Map<String, Component> displayArgs = Map.of("field", fieldName);
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value);
        Material spawnEgg = ArenaEditorItems.waveActionSpawnEgg(action);
        // With no spawn egg for the current mob, the configured button is used; otherwise the same
        // config is used with its material overridden by the egg.
        if (spawnEgg == null) {
            return ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.SELECT_WAVE_ACTION_MOB,
                    ArenaAction.SELECT_WAVE_ACTION_MOB, viewer, displayArgs, loreArgs);
        }
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.SELECT_WAVE_ACTION_MOB,
                new InventoryItemConfig().setMaterial(spawnEgg), meta -> {
                },
                viewer, displayArgs, loreArgs);
        return tag(item, ArenaAction.SELECT_WAVE_ACTION_MOB);
    }

    /** The spawn location of the action. */
    private ItemStack getLocationButton(ArenaWaveAction action, Player viewer) {
        Component fieldName = ComponentUtils.translate(
                "quariria-project.coliseum.arena.field.wave-action-location.name", viewer);
        Component value = ArenaEditorItems.formatLocationPoint(action.getSpawnLocation(), viewer);
        return ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.SET_LOCATION,
                ArenaAction.SET_WAVE_ACTION_LOCATION, viewer,
                Map.of("field", fieldName), Map.of("field", fieldName, "value", value));
    }

    /** Free-text mob count. */
    private ItemStack getMobCountButton(ArenaWaveAction action, Player viewer) {
        Component fieldName = ComponentUtils.translate(
                "quariria-project.coliseum.arena.field.wave-action-mob-count.name", viewer);
        Map<String, Component> loreArgs = Map.of("field", fieldName,
                "value", Component.text(action.getMobCount()),
                "default", Component.text(new ArenaWaveAction().getMobCount()));
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.TEXT_FIELD,
                meta -> {
                },
                viewer, Map.of("field", fieldName), loreArgs);
        return tag(item, ArenaAction.EDIT_WAVE_ACTION_MOB_COUNT);
    }

    /** Free-text broadcast message. */
    private ItemStack getMessageButton(ArenaWaveAction action, Player viewer) {
        Component fieldName = ComponentUtils.translate(
                "quariria-project.coliseum.arena.field.wave-action-message.name", viewer);
        // The current value comes from the shared wave action summary, not from the raw message.
        Component value = ArenaEditorItems.waveActionSummary(action, viewer);
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value,
                "default", Component.text(""));
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.TEXT_FIELD,
                meta -> {
                },
                viewer, Map.of("field", fieldName), loreArgs);
        return tag(item, ArenaAction.EDIT_WAVE_ACTION_MESSAGE);
    }

    /**
     * Marks the item with NP_STATIC_ITEM and stores the action's enum name under NP_ARENA_ACTION;
     * the item is changed in place and also returned.
     */
    private ItemStack tag(ItemStack item, ArenaAction action) {
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, action.name());
        return item;
    }

    /** Starts a free-text chat edit, or applies the default on right click. */
    private void promptText(InventoryClickEvent event, ChatInput input, Runnable onReset) {
        event.setCancelled(true);
        // A right click resets the field without prompting, so the inventory stays open in that
        // case.
        if (event.isRightClick()) {
            onReset.run();
            return;
        }
        Player player = (Player) event.getWhoClicked();
        player.closeInventory();
        // put replaces any input already pending for this player.
        ArenaEditorChatListener.waitingForInput.put(player.getUniqueId(), input);
        // The prompt names the field through the ChatInput's field id; a field id of
        // wave-action-message would use the same key as getMessageButton.
        Component fieldName = ComponentUtils.translate(
                "quariria-project.coliseum.arena.field." + input.fieldId() + ".name", player);
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate("quariria-project.coliseum.arena.message.prompt-field",
                        player, Map.of("field", fieldName))));
    }

    /** Resets one action field, persists, and reopens the editor. */
    private void resetAction(InventoryClickEvent event, Consumer<ArenaWaveAction> resetter) {
        // Cancelling the event is left to promptText, which has already done it; if the action has
        // vanished, the method ends here without reopening.
        ArenaWaveAction action = action();
        if (action == null) {
            return;
        }
        resetter.accept(action);
        // The arena is looked up again for saving, and the whole arena is stored even though only
        // one field changed.
        NPColiseumPlugin.getArenaManager().saveData(arena());
        open((Player) event.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), data.getActionIndex());
    }

    /** Advances to the next action type, wrapping around after the last one. */
    private void cycleType(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaWaveAction action = action();
        if (action == null) {
            return;
        }
        ArenaWaveActionType[] values = ArenaWaveActionType.values();
        // Wraps by ordinal, so the last constant moves to the first and any other moves to the
        // next. Only the type changes, so mob, location, count and message values are kept for
        // when the type is cycled back.
        action.setType(values[(action.getType().ordinal() + 1) % values.length]);
        NPColiseumPlugin.getArenaManager().saveData(arena());
        // Reopening rebuilds the layout, since which fields are shown depends on the new type.
        open((Player) event.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), data.getActionIndex());
    }

    private void onMobFieldClick(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaWaveAction action = action();
        if (action == null) {
            return;
        }
        if (event.isRightClick()) {
            // A right click clears the mob id and stays in this editor, while a left click opens
            // the mob picker at page 0.
            action.setMobId("");
            NPColiseumPlugin.getArenaManager().saveData(arena());
            open(player, data.getArenaId(), data.getWaveIndex(), data.getActionIndex());
            return;
        }
        ArenaWaveActionMobSelectInventory.open(player, data.getArenaId(), data.getWaveIndex(),
                data.getActionIndex(), 0);
    }

    private void onLocationFieldClick(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaWaveAction action = action();
        if (action == null) {
            return;
        }
        // A left click stores the player's current position, and a right click stores a new
        // default LocationPoint.
        action.setSpawnLocation(event.isRightClick() ? new LocationPoint() : LocationPoint.from(player.getLocation()));
        NPColiseumPlugin.getArenaManager().saveData(arena());
        open(player, data.getArenaId(), data.getWaveIndex(), data.getActionIndex());
    }

    /**
     * Shift-click deletes the action and returns to the wave editor.
     */
    private void delete(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaWave wave = wave();
        // A missing wave or an index at or past the end skips deletion and just returns to the
        // wave editor.
        if (wave == null || data.getActionIndex() >= wave.getActions().size()) {
            ArenaWaveEditInventory.open(player, data.getArenaId(), data.getWaveIndex(), 0);
            return;
        }
        // A plain click only sends the confirmation message, and deletion needs a shift-click;
        // nothing is saved in between.
        if (!event.isShiftClick()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                    ComponentUtils.translate("quariria-project.coliseum.arena.message.confirm-delete", player)));
            return;
        }
        // Removing by index shifts every later action down by one, so their indexes change.
        wave.getActions().remove(data.getActionIndex());
        NPColiseumPlugin.getArenaManager().saveData(arena());
        ArenaWaveEditInventory.open(player, data.getArenaId(), data.getWaveIndex(), 0);
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }

    private ArenaWave wave() {
        ArenaData arena = arena();
        // Null when the arena is gone or the wave index is at or past the size of the wave list.
        return arena != null && data.getWaveIndex() < arena.getWaves().size()
                ? arena.getWaves().get(data.getWaveIndex()) : null;
    }

    private ArenaWaveAction action() {
        ArenaWave wave = wave();
        // Null when the wave is unavailable or the action index is at or past its list size; every
        // handler relies on this to stop early.
        return wave != null && data.getActionIndex() < wave.getActions().size()
                ? wave.getActions().get(data.getActionIndex()) : null;
    }
}
