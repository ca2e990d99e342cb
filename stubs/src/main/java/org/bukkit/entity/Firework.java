// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Projectile {

    FireworkMeta getFireworkMeta();

    void setFireworkMeta(FireworkMeta meta);

    void setShotAtAngle(boolean shotAtAngle);
}
