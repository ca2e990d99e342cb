// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public interface Arrow extends AbstractArrow {

    void setBasePotionType(PotionType type);

    boolean addCustomEffect(PotionEffect effect, boolean overwrite);

    void setColor(Color color);
}
