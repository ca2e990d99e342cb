// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface AbstractArrow extends Projectile {

    enum PickupStatus {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY,
        ;
    }

    void setDamage(double damage);

    double getDamage();

    void setPierceLevel(int pierceLevel);

    void setPickupStatus(PickupStatus status);

    void setWeapon(ItemStack weapon);
}
