// Stand-in for the Paper API (stubs/): the cursor stack spread over several raw slots.
package org.bukkit.event.inventory;

import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent {

    private final Map<Integer, ItemStack> addedItems;

    public InventoryDragEvent(InventoryView view, Map<Integer, ItemStack> addedItems) {
        super(view);
        this.addedItems = addedItems;
    }
}
