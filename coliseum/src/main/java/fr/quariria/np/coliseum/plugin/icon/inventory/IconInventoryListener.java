/*
 * Saves the icon when an icon picker closes by any route, not only through its back button. On
 * each close event, the listener searches the active inventories for the one wrapping the closed
 * Bukkit inventory. It takes only the first match, and ignores the close when no active inventory
 * matches or when the match is not an IconInventory.
 */
package fr.quariria.np.coliseum.plugin.icon.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.InventoryListener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * Saves the icon of an {@link IconInventory} when its inventory is closed.
 */
public class IconInventoryListener implements Listener {

    @EventHandler(priority = EventPriority.LOW)
    public void onInventoryClose(InventoryCloseEvent event) {
        InventoryListener.getActiveInventory().stream()
                .filter(inventory -> inventory.isInventory(event.getInventory()))
                .findFirst()
                .ifPresent(inventory -> save(inventory, event.getInventory()));
    }

    private void save(AbstractInventory<?> inventory, Inventory bukkitInventory) {
        // Other kinds of AbstractInventory share the active list, so only icon pickers are saved
        // here.
        if (inventory instanceof IconInventory iconInventory) {
            iconInventory.saveIconFromInventory(bukkitInventory);
        }
    }
}
