// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Wolf extends Ageable {

    void setCollarColor(DyeColor color);

    void setAngry(boolean angry);
}
