// Stand-in for the Paper API (stubs/): a grid of item slots, implemented by stubs.StubInventory.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    /**
     * Adds the stacks, filling similar stacks first; what did not fit is returned by argument index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void clear();

    List<HumanEntity> getViewers();
}
