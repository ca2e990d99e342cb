// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Fireball extends Projectile {

    void setDirection(Vector direction);

    void setIsIncendiary(boolean incendiary);

    void setYield(float yield);

    float getYield();
}
