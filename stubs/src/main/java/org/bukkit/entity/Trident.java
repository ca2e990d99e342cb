// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Trident extends AbstractArrow {

    void setItemStack(ItemStack item);
}
