// Stand-in for the Paper API (stubs/): a lingering potion landed and made its cloud.
package org.bukkit.event.entity;

import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.ThrownPotion;

public class LingeringPotionSplashEvent extends ProjectileHitEvent {

    private final AreaEffectCloud cloud;

    public LingeringPotionSplashEvent(ThrownPotion potion, AreaEffectCloud cloud) {
        super(potion, null);
        this.cloud = cloud;
    }

    @Override
    public ThrownPotion getEntity() {
        return (ThrownPotion) entity;
    }

    public AreaEffectCloud getAreaEffectCloud() {
        return cloud;
    }
}
