package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LargeFireball;
import org.bukkit.entity.LingeringPotion;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.entity.SplashPotion;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Trident;
import org.bukkit.entity.WindCharge;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;

/**
 * Spawns the projectile entity(ies) that implement a {@link MobWeaponType} and configures them,
 * so the vanilla flight / collision physics take over from that point.
 *
 * <p>Each projectile is tagged with the mob id and weapon hand so {@link MobWeaponListener} can
 * find its configuration.
 */
public final class MobWeaponFiring {

    /**
     * Crossbow multishot spreads the three bolts at ±10°.
     */
    private static final double MULTISHOT_ANGLE = Math.toRadians(10);
    /**
     * Fire ticks lit with the Flame enchant.
     */
    private static final int FLAME_FIRE_TICKS = 100;

    private MobWeaponFiring() {
    }

    /**
     * Fires {@code type} from {@code mob} at {@code target}, then swings the arm for thrown items and
     * plays the fire sound.
     *
     * @param weapon the item in the firing hand, for its enchants
     * @param ammo   the loaded/carried projectile item (tipped arrow, firework, ...), may be {@code null}
     * @param mobId  the mob's id, stored on the projectile with {@code hand}
     */
    public static void fire(Mob mob, MobWeaponType type, ItemStack weapon, ItemStack ammo,
                            LivingEntity target, MobWeaponData config, String mobId, MobWeaponHand hand) {
        // MobProjectile.resolve picks the entity from the weapon type, the configured projectile
        // and the ammo. The switch in spawn() must cover every value it can return.
        MobProjectile projectile = MobProjectile.resolve(type, config.getProjectile(), ammo);

        // A configured velocity of zero or less counts as unset, so the projectile's default speed
        // is used.
        double speed = config.getVelocity() > 0 ? config.getVelocity() : projectile.getSpeed();
        // A negative inaccuracy means unset. The order is the config, then the projectile's own
        // value, then the skeleton value for the world's difficulty.
        double inaccuracy = config.getInaccuracy() >= 0 ? config.getInaccuracy()
                : projectile.getInaccuracy() >= 0 ? projectile.getInaccuracy() : arrowInaccuracy(mob);

        // Aim is computed once, so the Multishot flanks share the centre bolt's random deviation.
        Vector base = aim(mob, target, speed, inaccuracy, projectile.isArc());
        // Only the crossbow applies Multishot; every other type shoots a single projectile.
        List<Vector> velocities = (type == MobWeaponType.CROSSBOW)
                ? multishot(base, weapon) : List.of(base);

        // Every projectile, each Multishot bolt included, must carry both tags. MobWeaponListener
        // ignores untagged projectiles.
        for (Vector velocity : velocities) {
            Projectile spawned = spawn(mob, type, projectile, weapon, ammo, velocity, config);
            PersistentDataContainer pdc = spawned.getPersistentDataContainer();
            // Only the id and hand name are stored. The listener resolves the configuration again
            // on each event, so edits to the mob data reach projectiles already in flight.
            pdc.set(MobPdcKeys.WEAPON_MOB_ID, PersistentDataType.STRING, mobId);
            pdc.set(MobPdcKeys.WEAPON_HAND, PersistentDataType.STRING, hand.name());
        }

        // Thrown items (potions, charges, snowballs, hooks, pearls) animate the arm.
        if (type == MobWeaponType.SPLASH_POTION || type == MobWeaponType.LINGERING_POTION
                || type == MobWeaponType.WIND_CHARGE || type == MobWeaponType.SNOWBALL
                || type == MobWeaponType.FISHING_ROD || type == MobWeaponType.ENDER_PEARL) {
            // The main arm swings even when the off hand fired.
            mob.swingMainHand();
        }
        // Fire sound per weapon type.
        Sound sound = switch (type) {
            // The switch expression must list every MobWeaponType, so a new type won't compile
            // until it gets a sound here.
            case BOW -> Sound.ENTITY_SKELETON_SHOOT;
            case CROSSBOW -> Sound.ITEM_CROSSBOW_SHOOT;
            case TRIDENT -> Sound.ITEM_TRIDENT_THROW;
            case SPLASH_POTION, LINGERING_POTION -> Sound.ENTITY_WITCH_THROW;
            case FIRE_CHARGE -> Sound.ENTITY_BLAZE_SHOOT;
            case WIND_CHARGE -> Sound.ENTITY_WIND_CHARGE_THROW;
            case SNOWBALL -> Sound.ENTITY_SNOWBALL_THROW;
            case FISHING_ROD -> Sound.ENTITY_FISHING_BOBBER_THROW;
            case ENDER_PEARL -> Sound.ENTITY_ENDER_PEARL_THROW;
        };
        playSound(mob, sound);
    }

    private static Projectile spawn(Mob mob, MobWeaponType type, MobProjectile projectile,
                                    ItemStack weapon, ItemStack ammo, Vector velocity, MobWeaponData config) {
        // The switch is exhaustive over MobProjectile. AUTO fires a plain arrow.
        return switch (projectile) {
            case ARROW, AUTO -> shootArrow(mob, Arrow.class, weapon, ammo, velocity, type);
            // Ammo is dropped, so a spectral arrow never takes tipped-arrow effects.
            case SPECTRAL_ARROW -> shootArrow(mob, SpectralArrow.class, weapon, null, velocity, type);
            // Only firework-rocket ammo supplies firework meta. Any other ammo gets the default
            // red ball.
            case FIREWORK -> shootFirework(mob, ammo != null && ammo.getType() == Material.FIREWORK_ROCKET ? ammo : null, velocity);
            // A weapon that isn't a trident still throws a plain trident.
            case TRIDENT -> shootTrident(mob, weapon.getType() == Material.TRIDENT ? weapon : new ItemStack(Material.TRIDENT), velocity);
            case SPLASH_POTION, LINGERING_POTION -> {
                Class<? extends ThrownPotion> potionClass = projectile == MobProjectile.LINGERING_POTION
                        ? LingeringPotion.class : SplashPotion.class;
                ThrownPotion potion = launch(mob, potionClass, velocity);
                potion.setItem(MobPotionSync.forThrow(weapon, config));
                yield potion;
            }
            case SMALL_FIREBALL -> {
                SmallFireball fireball = launch(mob, SmallFireball.class, velocity);
                // Fireballs are steered by their own direction as well as the launch velocity, so
                // the direction is matched to the aim.
                fireball.setDirection(velocity);
                // Non-incendiary, so impacts light no fire.
                fireball.setIsIncendiary(false);
                yield fireball;
            }
            case LARGE_FIREBALL -> {
                LargeFireball fireball = launch(mob, LargeFireball.class, velocity);
                fireball.setDirection(velocity);
                // Example: an explosion radius of 6 gives a yield of 3.0. onEntityExplode keeps
                // blocks intact regardless of the yield.
                fireball.setIsIncendiary(false);
                // Yield is half the configured explosion radius, 1 when none is configured.
                fireball.setYield(config.getExplosionRadius() >= 0
                        ? (float) (config.getExplosionRadius() / 2) : 1.0f);
                yield fireball;
            }
            case WIND_CHARGE -> launch(mob, WindCharge.class, velocity);
            case SNOWBALL -> launch(mob, Snowball.class, velocity);
            case FISHING_HOOK -> {
                // Stand-in hook: a snowball showing a tripwire hook, its line handled by MobFishingLine.
                Snowball hook = launch(mob, Snowball.class, velocity);
                // The listener recognises this projectile through MobFishingLine.isHook, not
                // through its entity type.
                hook.setItem(new ItemStack(Material.TRIPWIRE_HOOK));
                MobFishingLine.cast(mob, hook);
                yield hook;
            }
            case ENDER_PEARL -> launch(mob, EnderPearl.class, velocity);
        };
    }

    /**
     * Launches {@code type} from {@code mob} along {@code velocity}. Paper takes the init consumer;
     * on Spigot we spawn unconfigured and {@linkplain #faceVelocity orient} the projectile.
     */
    private static <T extends Projectile> T launch(Mob mob, Class<? extends T> type, Vector velocity) {
        // Paper's overload runs the consumer before the projectile enters the world, so it already
        // spawns facing its path.
        if (fr.quariria.core.plugin.utils.PlatformUtils.isPaper()) {
            return mob.launchProjectile(type, velocity, p -> faceVelocity(p, velocity));
        }
        // On Spigot the rotation can only be set once the projectile exists.
        T projectile = mob.launchProjectile(type, velocity);
        faceVelocity(projectile, velocity);
        return projectile;
    }

    /**
     * Points {@code projectile} along {@code velocity} (yaw from the horizontal components, pitch
     * from the slope).
     */
    private static void faceVelocity(Projectile projectile, Vector velocity) {
        // Example: velocity (0, 1, 1) gives horizontal 1, yaw 0° and pitch 45°. Velocity (1, 0, 0)
        // gives yaw 90° and pitch 0°.
        double horizontal = Math.sqrt(velocity.getX() * velocity.getX() + velocity.getZ() * velocity.getZ());
        float yaw = (float) Math.toDegrees(Math.atan2(velocity.getX(), velocity.getZ()));
        float pitch = (float) Math.toDegrees(Math.atan2(velocity.getY(), horizontal));
        projectile.setRotation(yaw, pitch);
    }

    /**
     * Launches an arrow that cannot be picked up. {@code TIPPED_ARROW} ammo carries its potion
     * type, custom effects and color forward; bows and crossbows add their enchants.
     */
    private static AbstractArrow shootArrow(Mob mob, Class<? extends AbstractArrow> arrowClass,
                                            ItemStack weapon, ItemStack ammo, Vector velocity,
                                            MobWeaponType type) {
        AbstractArrow arrow = launch(mob, arrowClass, velocity);
        // Arrows fired by mobs can never be collected.
        arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
        // Only a plain Arrow takes potion data. SpectralArrow is excluded even when tipped ammo is
        // passed.
        if (arrow instanceof Arrow tipped && ammo != null && ammo.getType() == Material.TIPPED_ARROW
                && ammo.getItemMeta() instanceof PotionMeta meta) {
            // Carry the potion type AND any custom effects.
            if (meta.getBasePotionType() != null) {
                tipped.setBasePotionType(meta.getBasePotionType());
            }
            // The override flag is true, so a custom effect replaces an existing effect of the
            // same type.
            meta.getCustomEffects().forEach(effect -> tipped.addCustomEffect(effect, true));
            if (meta.hasColor()) {
                tipped.setColor(meta.getColor());
            }
        }

        if (type != MobWeaponType.BOW && type != MobWeaponType.CROSSBOW) {
            return arrow; // only bows and crossbows apply weapon enchants
        }

        // Paper takes a copy of the weapon and lets the game apply its enchants; Spigot gets the
        // Power damage set by hand.
        if (fr.quariria.core.plugin.utils.PlatformUtils.isPaper()) {
            // The arrow gets a copy, so later changes to the mob's held item don't reach it.
            arrow.setWeapon(weapon.clone());
        } else {
            int power = weapon.getEnchantmentLevel(Enchantment.POWER);
            if (power > 0) {
                // Example: Power 3 gives 2.0 + 1.5 + 0.5 = 4.0 base damage.
                arrow.setDamage(MobProjectile.ARROW_BASE_DAMAGE + 0.5 * power + 0.5);
            }
        }
        // Flame and Piercing are applied the same way on both platforms. Flame sets 100 ticks of
        // fire.
        if (weapon.getEnchantmentLevel(Enchantment.FLAME) > 0) {
            arrow.setFireTicks(FLAME_FIRE_TICKS);
        }
        int piercing = weapon.getEnchantmentLevel(Enchantment.PIERCING);
        // Piercing is read for bows too but is only applied to crossbow bolts.
        if (type == MobWeaponType.CROSSBOW && piercing > 0) {
            arrow.setPierceLevel(piercing);
        }
        return arrow;
    }

    /**
     * Launches a firework along {@code velocity}, using the ammo's firework meta when present,
     * else a power-1 red ball.
     */
    private static Firework shootFirework(Mob mob, ItemStack ammo, Vector velocity) {
        Firework firework = launch(mob, Firework.class, velocity);
        // Without shot-at-angle a firework rises straight up instead of following its velocity.
        firework.setShotAtAngle(true);
        if (ammo != null && ammo.getItemMeta() instanceof FireworkMeta meta) {
            firework.setFireworkMeta(meta);
        } else {
            FireworkMeta defaultMeta = firework.getFireworkMeta();
            defaultMeta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.RED).build());
            defaultMeta.setPower(1);
            firework.setFireworkMeta(defaultMeta);
        }
        return firework;
    }

    /**
     * Launches a {@link Trident} along {@code velocity} that cannot be picked up. On Paper it
     * carries a single copy of the weapon, without Loyalty.
     */
    private static Trident shootTrident(Mob mob, ItemStack weapon, Vector velocity) {
        Trident trident = launch(mob, Trident.class, velocity);
        trident.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
        if (fr.quariria.core.plugin.utils.PlatformUtils.isPaper()) {
            // The thrown trident holds exactly one item. Loyalty is removed so the trident doesn't
            // return to the mob. On Spigot the default trident item is left as is.
            ItemStack thrown = single(weapon);
            thrown.removeEnchantment(Enchantment.LOYALTY);
            trident.setItemStack(thrown);
        }
        return trident;
    }

    /**
     * World direction from {@code mob}'s eyes to {@code target}, scaled to {@code speed} and
     * deviated per {@code inaccuracy}. {@code arc} lifts the aim with distance for lofted shots
     * and aims lower on the body.
     */
    private static Vector aim(Mob mob, LivingEntity target, double speed, double inaccuracy, boolean arc) {
        Location eye = mob.getEyeLocation();
        // The aim point is half the target's height for direct shots and a third of it for arcing
        // shots.
        Location targetLoc = target.getLocation().add(0, target.getHeight() * (arc ? 0.333 : 0.5), 0);
        double dx = targetLoc.getX() - eye.getX();
        double dz = targetLoc.getZ() - eye.getZ();
        double dy = targetLoc.getY() - eye.getY();
        if (arc) {
            // Example: a target 20 blocks away horizontally raises the aim by 4 blocks before
            // normalising.
            dy += Math.sqrt(dx * dx + dz * dz) * 0.2;
        }

        Vector direction = new Vector(dx, dy, dz).normalize();
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Gaussian spread scaled by the inaccuracy.
        double spread = 0.0075 * inaccuracy;
        direction.add(new Vector(
                random.nextGaussian() * spread,
                random.nextGaussian() * spread,
                random.nextGaussian() * spread));
        return direction.multiply(speed);
    }

    /**
     * Skeleton-style inaccuracy by difficulty: Peaceful=14, Easy=10, Normal=6, Hard=2.
     */
    private static double arrowInaccuracy(Mob mob) {
        int difficulty = switch (mob.getWorld().getDifficulty()) {
            case PEACEFUL -> 0;
            case EASY -> 1;
            case NORMAL -> 2;
            case HARD -> 3;
        };
        // Example: Normal gives 14 - 4 * 2 = 6, and Hard gives 14 - 12 = 2.
        return Math.max(1, 14 - 4 * difficulty);
    }

    /**
     * Base {@code velocity} plus the ±10° flanks when the weapon has Multishot.
     * Callers only use this for {@link MobWeaponType#CROSSBOW}.
     */
    private static List<Vector> multishot(Vector base, ItemStack weapon) {
        List<Vector> velocities = new ArrayList<>();
        velocities.add(base);
        // Any Multishot level adds exactly two flanks. Rotating about Y keeps each flank's speed
        // and vertical component.
        if (weapon.getEnchantmentLevel(Enchantment.MULTISHOT) > 0) {
            velocities.add(base.clone().rotateAroundY(MULTISHOT_ANGLE));
            velocities.add(base.clone().rotateAroundY(-MULTISHOT_ANGLE));
        }
        return velocities;
    }

    /**
     * One-item copy of {@code item}.
     */
    private static ItemStack single(ItemStack item) {
        ItemStack copy = item.clone();
        copy.setAmount(1);
        return copy;
    }

    /**
     * Pitch is drawn uniformly from 0.9 to 1.1.
     */
    private static void playSound(Mob mob, Sound sound) {
        // Slight random pitch variation.
        mob.getWorld().playSound(mob.getLocation(), sound, 1.0f,
                0.9f + ThreadLocalRandom.current().nextFloat() * 0.2f);
    }
}
