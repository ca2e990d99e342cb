// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Snowball extends Projectile {

    void setItem(ItemStack item);
}
