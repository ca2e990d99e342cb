// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Ageable {

    void setColor(DyeColor color);

    void setSheared(boolean sheared);
}
