/*
 * Holds one hand's tuning for how a mob fights with the item it holds: the distance band in which
 * the hand is used, charge and cooldown timing, spread and speed, projectile choice and damage,
 * and fishing-rod pull. It also covers explosion size and strength, on-hit potion effects and the
 * lingering cloud. Numbers use -1 for the weapon's or engine's own value. The YamlComment texts
 * become the documentation of each field in the saved file. hasCustomSettings combines the range
 * and explosion checks with the other fields but never looks at the cloud.
 */
package fr.quariria.np.coliseum.plugin.mob.data;

import fr.quariria.np.coliseum.plugin.mob.weapon.MobProjectile;
import fr.quariria.np.core.utils.YamlComment;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Per-hand tuning of how a mob uses what it currently holds.
 *
 * <p>Every field defaults to a sentinel ({@code -1} for numbers, empty list, {@link MobProjectile#AUTO}
 * for {@link #projectile}) meaning "leave the engine's own default untouched".
 */
@Getter
@Setter
@Accessors(chain = true)
public class MobWeaponData {

    /**
     * minRange and maxRange can be set separately, so minRange 4 with maxRange -1 keeps the
     * weapon's own upper limit.
     */
    @YamlComment("Target distance (blocks) from which the mob uses this hand, -1 = auto (the weapon's own minimum range, 0 for a melee item/empty hand) - see mob/weapon/MobWeaponRanges")
    private double minRange = -1;
    @YamlComment("Target distance (blocks) up to which the mob uses this hand, -1 = auto (the weapon's own maximum range - for a melee item/empty hand, see mob/weapon/MobWeaponRanges), 0 = never used")
    private double maxRange = -1;

    /**
     * With chargeTicks 20 and cooldownTicks 40, shots leave every 60 ticks, which is three
     * seconds.
     */
    @YamlComment("Ticks spent charging/aiming (target in range and visible) before the shot leaves, -1 = the weapon's own default - the time between two shots is chargeTicks + cooldownTicks")
    private int chargeTicks = -1;
    @YamlComment("Ticks to wait after a shot with this weapon before it starts charging the next one, -1 = the weapon's own default")
    private int cooldownTicks = -1;

    @YamlComment("Spread of the shot, 0 = perfectly accurate, higher = less accurate (vanilla skeleton: 10/6/2 in easy/normal/hard), -1 = the projectile's own default")
    private double inaccuracy = -1;

    @YamlComment("Launch speed of the projectile in blocks per tick, -1 = the projectile's own default")
    private double velocity = -1;

    @YamlComment("Bow/crossbow only: what it shoots - AUTO uses the off-hand ammo like a player would (plain arrow if none)")
    private MobProjectile projectile = MobProjectile.AUTO;

    @YamlComment("Damage dealt by a direct hit of the projectile, -1 = vanilla damage (Power etc. included)")
    private double projectileDamage = -1;

    @YamlComment("Fishing rod only: how hard a hooked entity is reeled in toward the mob, 1 = vanilla-like (0.1 x the distance, plus a hop), 0 = no pull, -1 = auto (1)")
    private double pullStrength = -1;

    @YamlComment("Explosive projectiles only (firework, large fireball): damage at the center of the explosion, decreasing to 0 at its edge, -1 = vanilla")
    private double explosionDamage = -1;
    @YamlComment("Explosive projectiles only: explosion radius in blocks, -1 = vanilla (5 for a firework, 2 for a large fireball) - never breaks blocks")
    private double explosionRadius = -1;

    /**
     * This list is the same list that defines a held splash or lingering potion's content, so
     * editing it changes that potion too.
     */
    @YamlComment("Potion effects applied to every living entity hit by this weapon's projectiles (direct hit, explosion or splash) - for a splash/lingering potion, this IS the potion's content, kept in sync with the held potion item both ways (see mob/weapon/MobPotionSync)")
    private List<MobEffectData> effects = new ArrayList<>();

    @YamlComment("Lingering potion only: radius/duration/shrinking of the cloud it leaves")
    private MobCloudData cloud = new MobCloudData();

    /**
     * @return true if any setting other than the cloud differs from its default
     */
    public boolean hasCustomSettings() {
        // Any value of 0 or more counts as set, except velocity, which must be above 0, so a
        // velocity of 0 reads as untouched. A cloud-only change such as radius 5 leaves this
        // false.
        return hasCustomRange() || chargeTicks >= 0 || cooldownTicks >= 0 || inaccuracy >= 0
                || velocity > 0 || projectile != MobProjectile.AUTO || projectileDamage >= 0
                || pullStrength >= 0 || hasCustomExplosion() || !effects.isEmpty();
    }

    /**
     * @return true if either end of the range is set
     */
    public boolean hasCustomRange() {
        // A maxRange of 0, meaning the hand is never used, still counts as a custom range.
        return minRange >= 0 || maxRange >= 0;
    }

    /** @return true if the explosion damage or radius is set */
    public boolean hasCustomExplosion() {
        // Either explosion value alone is enough, so a radius of 3 with damage -1 returns true.
        return explosionDamage >= 0 || explosionRadius >= 0;
    }
}
