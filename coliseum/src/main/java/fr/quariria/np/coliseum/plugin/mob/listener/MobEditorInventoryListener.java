/*
 * Persists item edits made in mob editor inventories when the player closes them. On each close
 * event it finds the first active inventory wrapper whose isInventory matches the closed Bukkit
 * inventory. For equipment or drop-item screens, it passes that Bukkit inventory to the wrapper so
 * the items in its slots are read back and saved.
 */
package fr.quariria.np.coliseum.plugin.mob.listener;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.InventoryListener;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobDropEditInventory;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEquipmentInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * Handles {@link InventoryCloseEvent} for inventories that need to harvest
 * items when they are closed (e.g. equipment slots, drop item slot).
 */
public class MobEditorInventoryListener implements Listener {

    /**
     * LOW priority makes this run before NORMAL and higher handlers of the same close event.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onInventoryClose(InventoryCloseEvent event) {
        InventoryListener.getActiveInventory().stream()
            .filter(inventory -> inventory.isInventory(event.getInventory()))
            .findFirst()
            .ifPresent(inventory -> save(inventory, event.getInventory()));
    }

    /**
     * Any other matched editor screen falls through with no effect.
     */
    private void save(AbstractInventory<?> inventory, Inventory bukkitInventory) {
        if (inventory instanceof MobEquipmentInventory equipmentInventory) {
            equipmentInventory.saveEquipmentFromInventory(bukkitInventory);
        } else if (inventory instanceof MobDropEditInventory dropEditInventory) {
            dropEditInventory.saveItemFromInventory(bukkitInventory);
        }
    }
}
