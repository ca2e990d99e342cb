package fr.quariria.np.coliseum.plugin.mob.ai;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.AreaEffectCloudApplyEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.PotionSplashEvent;

/**
 * Complement of the {@link MobHostileAi player-hostile AI} at the interaction level: a player-hostile
 * mob only targets and affects players. Targeting of invalid targets is cancelled, damage to non-players
 * is cancelled, and splash potions and effect clouds leave non-players untouched.
 */
public class MobHostileListener implements Listener {

    /**
     * Events already cancelled by another handler are skipped.
     */
    @EventHandler(ignoreCancelled = true)
    public void onTarget(EntityTargetLivingEntityEvent event) {
        // A null target means the mob is dropping its target, which is always allowed.
        if (event.getTarget() == null) return;
        if (!(event.getEntity() instanceof LivingEntity mob)
                || !MobHostileTargeting.isPlayerHostile(mob)) return;

        if (!MobHostileTargeting.isValidTarget(mob, event.getTarget())) {
            event.setCancelled(true);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        Entity attacker = resolveAttacker(event.getDamager());
        if (attacker == null || !MobHostileTargeting.isPlayerHostile(attacker)) return;

        // Also covers projectiles, whose shooter is resolved as the attacker.
        if (!(event.getEntity() instanceof Player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onPotionSplash(PotionSplashEvent event) {
        if (!(event.getPotion().getShooter() instanceof Entity shooter)
                || !MobHostileTargeting.isPlayerHostile(shooter)) return;

        for (LivingEntity affected : event.getAffectedEntities()) {
            // Intensity 0 leaves non-players unaffected while players still receive the splash.
            if (!(affected instanceof Player)) event.setIntensity(affected, 0d);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onCloudApply(AreaEffectCloudApplyEvent event) {
        if (!(event.getEntity().getSource() instanceof Entity source)
                || !MobHostileTargeting.isPlayerHostile(source)) return;

        // Removing non-players from the list leaves the cloud applying to players only.
        event.getAffectedEntities().removeIf(affected -> !(affected instanceof Player));
    }

    /** The source of a hit: the damager itself, or the entity that fired the projectile. */
    private static Entity resolveAttacker(Entity damager) {
        // A projectile fired by a block has a non-entity shooter and yields null, so the hit is
        // left alone.
        if (damager instanceof Projectile projectile) {
            return projectile.getShooter() instanceof Entity shooter ? shooter : null;
        }
        return damager;
    }

}
