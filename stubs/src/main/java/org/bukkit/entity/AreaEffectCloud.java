// Stand-in for the Paper API (stubs/): a cloud of effects, implemented by stubs.StubAreaEffectCloud.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;

public interface AreaEffectCloud extends Entity {

    /**
     * Typed Object here; Bukkit types the source as ProjectileSource.
     */
    Object getSource();

    void setSource(Object source);

    void setRadius(float radius);

    float getRadius();

    void setDuration(int duration);

    int getDuration();

    void setRadiusOnUse(float radius);

    float getRadiusOnUse();

    void setRadiusPerTick(float radius);

    float getRadiusPerTick();

    void setWaitTime(int ticks);

    void setColor(Color color);

    Color getColor();

    boolean addCustomEffect(PotionEffect effect, boolean overwrite);

    List<PotionEffect> getCustomEffects();
}
