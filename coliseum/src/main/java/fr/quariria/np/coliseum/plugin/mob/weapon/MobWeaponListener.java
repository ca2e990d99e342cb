package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.ai.MobHostileTargeting;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobCloudSpawner;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys;

import java.util.List;
import java.util.Optional;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.damage.DamageSource;
import org.bukkit.damage.DamageType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LargeFireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FireworkExplodeEvent;
import org.bukkit.event.entity.LingeringPotionSplashEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;

/**
 * Damage, effects, custom explosions and the fishing hook of projectiles fired with a
 * {@link MobWeaponData}. The configuration is found through the mob id and hand stored in the
 * projectile's PDC.
 */
public class MobWeaponListener implements Listener {

    /**
     * Set while {@link #explode} deals its own damage, so {@link #onDamage} lets it through.
     */
    private static boolean applyingCustomExplosion;

    /**
     * HIGH: cancels the vanilla explosion damage of projectiles with a custom explosion, and
     * overrides the projectile damage when configured.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        // Untagged damagers, unknown mob ids and bad hand names give no config, so vanilla damage
        // stays untouched.
        MobWeaponData config = configOf(damager).orElse(null);
        if (config == null) {
            return;
        }

        // The damage dealt by explode() also arrives here with an explosion cause, which is why
        // the flag is checked below.
        boolean explosion = event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION
                || event.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION;

        if (explosion) {
            // Only the vanilla blasts of fireworks and large fireballs are cancelled. Other
            // explosion damage from tagged entities passes through.
            if (config.hasCustomExplosion() && isExplosive(damager) && !applyingCustomExplosion) {
                // The vanilla blast is replaced by explode(); our own damage passes through.
                event.setCancelled(true);
            }
            // Explosion damage is never replaced by the projectile damage setting.
            return;
        }

        // A negative value means unset. Zero sets the hit's damage to 0.
        if (config.getProjectileDamage() >= 0 && event.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
            event.setDamage(config.getProjectileDamage());
        }
    }

    /**
     * MONITOR — effects, once the damage is final.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDamageEffects(EntityDamageByEntityEvent event) {
        // MONITOR runs last, and ignoreCancelled skips the vanilla blasts cancelled in onDamage.
        // Those victims get effects only when the custom blast lands.
        if (event.getEntity() instanceof LivingEntity victim) {
            configOf(event.getDamager()).ifPresent(config ->
                    applyEffects(victim, config.getEffects(), event.getDamager()));
        }
    }

    /**
     * Firework with a custom explosion: applies our own radius damage, defaulting to the
     * firework's vanilla damage for its number of effects.
     */
    @EventHandler(ignoreCancelled = true)
    public void onFireworkExplode(FireworkExplodeEvent event) {
        Firework firework = event.getEntity();
        configOf(firework).filter(MobWeaponData::hasCustomExplosion).ifPresent(config -> {
            // The default damage depends on the star count. The radius defaults to 5 blocks.
            // Configured values override both inside explode().
            int stars = firework.getFireworkMeta().getEffects().size();
            double damage = MobProjectile.fireworkExplosionDamage(stars);
            explode(firework, firework.getLocation(), config, damage, MobProjectile.FIREWORK_EXPLOSION_RADIUS, DamageType.FIREWORKS);
        });
    }

    /**
     * Explosions of weapon projectiles never break blocks; a large fireball with a custom
     * explosion applies our own radius damage.
     */
    @EventHandler(ignoreCancelled = true)
    public void onEntityExplode(EntityExplodeEvent event) {
        Entity entity = event.getEntity();
        Optional<MobWeaponData> config = configOf(entity);
        if (config.isEmpty()) {
            return;
        }
        // No block breaking.
        event.blockList().clear();
        // Blocks are spared for every tagged entity. Only large fireballs get the custom blast
        // here, defaulting to 15 damage within 2 blocks. Fireworks are handled in
        // onFireworkExplode.
        if (entity instanceof LargeFireball && config.get().hasCustomExplosion()) {
            explode(entity, event.getLocation(), config.get(), MobProjectile.LARGE_FIREBALL_EXPLOSION_DAMAGE, MobProjectile.LARGE_FIREBALL_EXPLOSION_RADIUS, DamageType.EXPLOSION);
        }
    }

    /**
     * Fishing hook hits a living entity: the hit is cancelled, the configured damage and effects
     * are applied and the line attaches to the victim. Players in CREATIVE/SPECTATOR are never hooked.
     */
    @EventHandler(ignoreCancelled = true)
    public void onProjectileHit(ProjectileHitEvent event) {
        Projectile hook = event.getEntity();
        if (!MobFishingLine.isHook(hook) || !(event.getHitEntity() instanceof LivingEntity victim)) {
            return;
        }
        LivingEntity shooter = (hook.getShooter() instanceof LivingEntity living) ? living : null;
        // A hook never grabs its own shooter.
        if (victim == shooter) {
            // Returning before the cancel leaves this hit to vanilla.
            return;
        }
        // The hit is cancelled before the hook check, so a refused hook deals no vanilla hit and
        // is removed instead.
        event.setCancelled(true);
        if (!canHook(shooter, victim)) {
            hook.remove();
            return;
        }
        MobWeaponData config = configOf(hook).orElse(null);
        if (config != null) {
            // Here only damage above zero is dealt. It is credited to the shooter when there is
            // one.
            if (config.getProjectileDamage() > 0) {
                DamageSource.Builder source = DamageSource.builder(DamageType.THROWN).withDirectEntity(hook);
                if (shooter != null) {
                    source = source.withCausingEntity(shooter);
                }
                victim.damage(config.getProjectileDamage(), source.build());
            }
            applyEffects(victim, config.getEffects(), hook);
        }
        // The line attaches even when no configuration is found; attach then receives null.
        MobFishingLine.attach(hook, victim, config);
    }

    /**
     * Whether a hook may grab {@code victim}: never a player in CREATIVE/SPECTATOR; a
     * player-hostile shooter only hooks players.
     */
    private static boolean canHook(LivingEntity shooter, LivingEntity victim) {
        if (victim instanceof Player player
                && (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)) {
            return false;
        }
        // With no living shooter, any hookable entity is grabbed.
        return shooter == null || !MobHostileTargeting.isPlayerHostile(shooter) || victim instanceof Player;
    }

    /**
     * Splash potions: the effects on every entity reached by the splash.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPotionSplash(PotionSplashEvent event) {
        configOf(event.getPotion()).ifPresent(config -> {
            for (LivingEntity affected : event.getAffectedEntities()) {
                // Entities at zero intensity are skipped.
                if (event.getIntensity(affected) > 0) {
                    applyEffects(affected, config.getEffects(), event.getPotion());
                }
            }
        });
    }

    /**
     * Lingering potions with effects: the vanilla cloud is cancelled and replaced by one from
     * {@link MobCloudSpawner} carrying the configured effects.
     */
    @EventHandler(ignoreCancelled = true)
    public void onLingeringSplash(LingeringPotionSplashEvent event) {
        ThrownPotion potion = event.getEntity();
        // Without configured effects the vanilla cloud is kept.
        configOf(potion).filter(config -> !config.getEffects().isEmpty()).ifPresent(config -> {
            event.setCancelled(true);
            LivingEntity source = potion.getShooter() instanceof LivingEntity shooter ? shooter : null;
            // The vanilla cloud's location is still readable after cancelling, and it places the
            // replacement.
            MobCloudSpawner.spawn(event.getAreaEffectCloud().getLocation(), config.getEffects(),
                    config.getCloud(), source, MobPotionSync.mixColor(config.getEffects()), false);
        });
    }

    /**
     * Applies the configured blast of {@code projectile} at {@code center}: damage falling off
     * linearly with distance to every living entity in range that can see the projectile, except
     * the shooter.
     *
     * @param defaultDamage the maximum damage when none is configured
     * @param defaultRadius the blast radius when none is configured
     */
    private static void explode(Entity projectile, Location center, MobWeaponData config,
                                double defaultDamage, double defaultRadius, DamageType damageType) {
        double radius = config.getExplosionRadius() >= 0 ? config.getExplosionRadius() : defaultRadius;
        double maxDamage = config.getExplosionDamage() >= 0 ? config.getExplosionDamage() : defaultDamage;
        // A radius or damage of zero or less, after defaults, means no blast at all.
        if (radius <= 0 || maxDamage <= 0) {
            return;
        }

        Entity shooter = projectile instanceof Projectile p && p.getShooter() instanceof Entity e
                ? e : null;
        DamageSource.Builder builder = DamageSource.builder(damageType).withDirectEntity(projectile)
                .withDamageLocation(center);
        if (shooter != null) {
            builder = builder.withCausingEntity(shooter);
        }
        DamageSource source = builder.build();
        // This is a box query. Entities in the corners lie farther than the radius, so their
        // damage is zero or less and they are skipped below.
        for (Entity nearby : center.getWorld().getNearbyEntities(center, radius, radius, radius)) {
            if (!(nearby instanceof LivingEntity victim) || nearby == shooter || victim.isDead()) {
                continue;
            }
            Location mid = victim.getLocation().add(0, victim.getHeight() / 2, 0);
            double distance = mid.distance(center);
            // Example: 15 max damage, radius 2 and a victim 1 block away gives 7.5.
            double damage = maxDamage * (1 - distance / radius); // linear falloff
            if (damage <= 0 || !victim.hasLineOfSight(projectile)) {
                continue; // out of range or behind a wall
            }
            // One static flag is enough because victim.damage fires onDamage synchronously on this
            // thread. The finally block clears the flag even if damage throws.
            applyingCustomExplosion = true;
            try {
                victim.damage(damage, source);
            } finally {
                applyingCustomExplosion = false;
            }
        }
    }

    /**
     * Potion effects applied to {@code victim} — skipped when it's the shooter (own
     * projectiles never self-apply).
     */
    private static void applyEffects(LivingEntity victim, List<MobEffectData> effects, Entity projectile) {
        if (effects.isEmpty()) {
            return;
        }
        // The shooter is spared on every path: direct hits, splashes and hooks.
        if (projectile instanceof Projectile p && p.getShooter() == victim) {
            return;
        }
        effects.forEach(effect -> victim.addPotionEffect(toPotionEffect(effect)));
    }

    private static PotionEffect toPotionEffect(MobEffectData effect) {
        // Effects are never ambient. Their particles follow the configuration.
        return new PotionEffect(effect.resolveType(), effect.getDuration(), effect.getAmplifier(), false, effect.isParticlesVisible());
    }

    private static boolean isExplosive(Entity entity) {
        return entity instanceof Firework || entity instanceof LargeFireball;
    }

    private static Optional<MobWeaponData> configOf(Entity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        PersistentDataContainer pdc = entity.getPersistentDataContainer();
        String mobId = pdc.get(MobPdcKeys.WEAPON_MOB_ID, PersistentDataType.STRING);
        String handName = pdc.get(MobPdcKeys.WEAPON_HAND, PersistentDataType.STRING);
        // Both tags are required. Either one alone gives no configuration.
        if (mobId == null || handName == null) {
            return Optional.empty();
        }
        // The mob is looked up on every event, so removing a mob from the data disables its
        // projectiles still in flight.
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(mobId);
        if (mob == null) {
            return Optional.empty();
        }
        try {
            return Optional.of(MobWeaponHand.valueOf(handName).config(mob));
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }

}
