/*
 * Keeps one static list of live AbstractInventory instances: each one adds itself on construction
 * and is dropped when an inventory equal to its own closes. Each click or drag event looks for the
 * entry whose current inventory equals the event's top inventory.
 */
package fr.quariria.core.plugin.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Getter;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;

/**
 * Routes clicks to registered inventories and blocks dragging in those that do not allow it.
 */
public class InventoryListener implements Listener {

    @Getter
    private static final List<AbstractInventory<?>> activeInventory = new ArrayList<>();

    public static void registerInventory(AbstractInventory<?> inventory) {
        activeInventory.add(inventory);
    }

    @EventHandler
    public void clickEvent(InventoryClickEvent event) {
        // Negative raw slots, such as clicks outside the window, are ignored.
        if (event.getRawSlot() < 0) return;
        Optional<AbstractInventory<?>> inventory = activeInventory.stream()
            .filter(abstractInventory -> abstractInventory.isInventory(event.getInventory()))
            .findAny();

        if (inventory.isEmpty()) return;

        // Runs only the first action whose predicate matches, in the inventory's insertion order;
        // later matches are skipped.
        inventory.get().getClickActions()
            .entrySet()
            .stream()
            .filter(entry -> entry.getKey().test(event))
            .findFirst()
            .ifPresent(entry -> entry.getValue().accept(event));
    }

    @EventHandler
    public void dragEvent(InventoryDragEvent event) {
        // Only drags over a registered inventory that does not allow them are cancelled.
        activeInventory.stream()
            .filter(abstractInventory -> abstractInventory.isInventory(event.getInventory()))
            .findAny()
            .filter(abstractInventory -> !abstractInventory.isDragAllowed())
            .ifPresent(abstractInventory -> event.setCancelled(true));
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Removes every registered instance whose inventory equals the closed one, not only the
        // first.
        activeInventory.removeIf(abstractInventory -> abstractInventory.isInventory(event.getInventory()));
    }
}
