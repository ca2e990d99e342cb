// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ThrownPotion extends Projectile {

    ItemStack getItem();

    void setItem(ItemStack item);
}
