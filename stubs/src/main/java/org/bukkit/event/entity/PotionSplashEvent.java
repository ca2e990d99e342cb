// Stand-in for the Paper API (stubs/): a splash potion reached entities, each with an intensity.
package org.bukkit.event.entity;

import java.util.Collection;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Cancellable;

public class PotionSplashEvent extends ProjectileHitEvent implements Cancellable {

    private final Map<LivingEntity, Double> intensities;

    public PotionSplashEvent(ThrownPotion potion, Map<LivingEntity, Double> intensities) {
        super(potion, null);
        this.intensities = intensities;
    }

    public ThrownPotion getPotion() {
        return (ThrownPotion) entity;
    }

    public Collection<LivingEntity> getAffectedEntities() {
        return intensities.keySet();
    }

    public double getIntensity(LivingEntity entity) {
        return intensities.getOrDefault(entity, 0d);
    }

    /**
     * Stores any value; Paper removes the entity at zero or below and caps intensity at 1.
     */
    public void setIntensity(LivingEntity entity, double intensity) {
        intensities.put(entity, intensity);
    }
}
