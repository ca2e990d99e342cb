// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;

public interface AreaEffectCloud extends Entity {

    Object getSource();

    void setSource(Object source);

    void setRadius(float radius);

    float getRadius();

    void setDuration(int duration);

    void setRadiusOnUse(float radius);

    void setRadiusPerTick(float radius);

    void setWaitTime(int ticks);

    void setColor(Color color);

    boolean addCustomEffect(PotionEffect effect, boolean overwrite);
}
