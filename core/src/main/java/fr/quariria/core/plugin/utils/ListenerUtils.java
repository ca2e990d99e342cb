/*
 * Helpers for inventory click handlers: one cancels the click, and the others report whether the
 * clicked slot holds an item carrying a given NBT tag, with NP_STATIC_ITEM marking static items.
 */
package fr.quariria.core.plugin.utils;

import fr.quariria.nbtapi.NBT;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Optional;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ListenerUtils {

    public static void staticSlot(InventoryClickEvent event) {
        event.setCancelled(true);
    }

    public static boolean isStaticSlot(InventoryClickEvent event){
        return isNbtSlot(event, NbtConstant.NP_STATIC_ITEM);
    }

    public static boolean isNbtSlot(InventoryClickEvent event, NbtConstant<?> nbtConstant){
        Inventory clickedInventory = event.getClickedInventory();
        // clicks outside any inventory have no clicked inventory
        if (clickedInventory == null) return false;
        // An empty slot gives a null item and so false; otherwise the result is whether the item's
        // NBT has a tag with the constant's name, whatever its value.
        return Optional.ofNullable(clickedInventory.getItem(event.getSlot()))
                .map(itemStack -> NBT.get(itemStack, nbtItem -> {
                    return nbtItem.hasTag(nbtConstant.getName());
                })).orElse(false);
    }

}
