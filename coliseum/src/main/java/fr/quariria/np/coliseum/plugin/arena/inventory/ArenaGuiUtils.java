/*
 * Reads the tags that ArenaEditorItems puts on items back from inventory click events. Every
 * accessor goes through getClickedItem, so a click outside any inventory, or on an empty slot,
 * yields an empty Optional. Ids and names are read as strings and indices as integers, matching
 * how the builders wrote them.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Optional;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Lecture de l'item cliqué dans les inventaires d'arène. */
public final class ArenaGuiUtils {

    private ArenaGuiUtils() {
    }

    public static Optional<ItemStack> getClickedItem(InventoryClickEvent event) {
        Inventory clickedInventory = event.getClickedInventory();
        if (clickedInventory == null) return Optional.empty();
        // The item is taken from the clicked inventory at the event slot, which can be the top or
        // bottom inventory.
        return Optional.ofNullable(clickedInventory.getItem(event.getSlot()));
    }

    /** {@code true} si l'item cliqué porte l'action donnée. */
    public static boolean isAction(InventoryClickEvent event, ArenaAction action) {
        // Compares the stored tag with the enum name; an item without an action tag gives false.
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_ARENA_ACTION))
                .filter(action.name()::equals)
                .isPresent();
    }

    public static Optional<String> getArenaId(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_ARENA_ID));
    }

    public static Optional<Integer> getSpawnIndex(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_ARENA_SPAWN_INDEX));
    }

    public static Optional<String> getFlagName(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_ARENA_FLAG_NAME));
    }

    public static Optional<Integer> getWaveIndex(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_ARENA_WAVE_INDEX));
    }

    public static Optional<Integer> getWaveActionIndex(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_ARENA_WAVE_ACTION_INDEX));
    }

    public static Optional<String> getRegionId(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_ARENA_REGION_ID));
    }

    public static Optional<String> getKitId(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_KIT_ID));
    }
}
