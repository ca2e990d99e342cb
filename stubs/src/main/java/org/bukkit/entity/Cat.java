// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Cat extends Ageable {

    void setCollarColor(DyeColor color);
}
