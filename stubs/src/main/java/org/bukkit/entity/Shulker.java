// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Shulker extends Mob, Enemy {

    void setColor(DyeColor color);
}
