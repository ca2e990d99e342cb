// Stand-in for the Paper API (stubs/): what a player has open, implemented by stubs.StubInventoryView.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {

    Inventory getTopInventory();

    HumanEntity getPlayer();

    /**
     * The inventory a raw slot falls in: the top one below its size, the player's after it.
     */
    Inventory getInventory(int rawSlot);

    /**
     * The slot index inside getInventory(rawSlot).
     */
    int convertSlot(int rawSlot);
}
