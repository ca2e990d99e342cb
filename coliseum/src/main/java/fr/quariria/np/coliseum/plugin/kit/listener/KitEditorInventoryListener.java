/*
 * Saves a kit's item contents when its edit menu is closed. On close, it looks through the active
 * menu wrappers for the one built on the closed inventory. If that wrapper is a kit edit menu, it
 * copies the items back into it.
 */
package fr.quariria.np.coliseum.plugin.kit.listener;

import fr.quariria.core.plugin.inventory.InventoryListener;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitEditInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Saves a kit's inventory contents when its edit menu is closed.
 */
public class KitEditorInventoryListener implements Listener {
    /**
     * LOW priority makes this handler run before handlers of the same event at NORMAL or higher
     * priority.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onInventoryClose(InventoryCloseEvent event) {
        InventoryListener.getActiveInventory().stream()
                         .filter(inventory -> inventory.isInventory(event.getInventory()))
                         .filter(KitEditInventory.class::isInstance)
                         .map(KitEditInventory.class::cast)
                         .findFirst()
                         .ifPresent(inventory -> inventory.saveContentsFromInventory(event.getInventory()));
    }
}
