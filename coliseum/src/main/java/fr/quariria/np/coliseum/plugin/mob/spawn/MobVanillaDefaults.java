package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/**
 * Resolves a mob type's vanilla attribute baseline, so the attribute editor can show and reset
 * to the mob's real stats instead of a generic default.
 *
 * Values are measured by spawning a throwaway of the type in the first loaded world and reading
 * its attribute base values; results are cached per type.
 */
public final class MobVanillaDefaults {

    /**
     * One snapshot per type, written once by warm and read by resolve; ConcurrentHashMap lets
     * resolve read from any thread while the main thread fills it.
     */
    private static final Map<EntityType, Snapshot> CACHE = new ConcurrentHashMap<>();
    /** Default-constructed mob data whose values serve as the fallback baseline. */
    private static final CustomMobData STATIC_FALLBACK = new CustomMobData();

    /**
     * One probe's worth of vanilla values, stored by {@link CustomMobData}'s field types.
     */
    public record Snapshot(
            double maxHealth,
            double attackDamage,
            double attackSpeed,
            double movementSpeed,
            double armor,
            double armorToughness,
            double knockbackResistance,
            double attackKnockback,
            double followRange,
            double fallDamageMultiplier,
            double stepHeight,
            double gravity,
            double jumpStrength,
            double safeFallDistance,
            double burningTime,
            double explosionKnockbackResistance,
            double sneakingSpeed,
            double spawnReinforcements
    ) {
        /** Default for types that cannot be probed: the values of a default-constructed {@link CustomMobData}. */
        private static final Snapshot FALLBACK = new Snapshot(
                STATIC_FALLBACK.getMaxHealth(),
                STATIC_FALLBACK.getAttackDamage(),
                STATIC_FALLBACK.getAttackSpeed(),
                STATIC_FALLBACK.getMovementSpeed(),
                STATIC_FALLBACK.getArmor(),
                STATIC_FALLBACK.getArmorToughness(),
                STATIC_FALLBACK.getKnockbackResistance(),
                STATIC_FALLBACK.getAttackKnockback(),
                STATIC_FALLBACK.getFollowRange(),
                STATIC_FALLBACK.getFallDamageMultiplier(),
                STATIC_FALLBACK.getStepHeight(),
                STATIC_FALLBACK.getGravity(),
                STATIC_FALLBACK.getJumpStrength(),
                STATIC_FALLBACK.getSafeFallDistance(),
                STATIC_FALLBACK.getBurningTime(),
                STATIC_FALLBACK.getExplosionKnockbackResistance(),
                STATIC_FALLBACK.getSneakingSpeed(),
                STATIC_FALLBACK.getSpawnReinforcements()
        );
    }

    private MobVanillaDefaults() {
    }

    /**
     * Cache-only read: returns the cached snapshot for {@code type}, or the fallback when the
     * type has not been warmed yet. Never spawns anything.
     */
    public static Snapshot resolve(EntityType type) {
        // Never spawns, so unlike warm it has no thread check; a type that has not been warmed
        // gets the default-constructed values.
        return CACHE.getOrDefault(type, Snapshot.FALLBACK);
    }

    /**
     * Probes {@code type} and caches its vanilla snapshot on first call. Main-thread only, since
     * it spawns into the live world.
     */
    public static Snapshot warm(EntityType type) {
        // spawnEntity touches the live world, so a call off the main thread throws
        // IllegalStateException instead of spawning.
        if (!Bukkit.isPrimaryThread()) {
            throw new IllegalStateException("MobVanillaDefaults.warm(" + type + ") called off the main thread");
        }
        // probe runs inside computeIfAbsent, so each type spawns at most once; a fallback returned
        // by probe is cached too, and that type keeps it on later calls.
        return CACHE.computeIfAbsent(type, MobVanillaDefaults::probe);
    }

    /** Sets every vanilla attribute field of {@code mob} to its type's baseline. */
    public static void applyTo(CustomMobData mob) {
        // Goes through warm, so applyTo has the same main-thread rule and may spawn a probe the
        // first time a type is used.
        Snapshot v = warm(mob.getEntityType());
        mob.setMaxHealth(v.maxHealth());
        mob.setAttackDamage(v.attackDamage());
        mob.setAttackSpeed(v.attackSpeed());
        mob.setMovementSpeed(v.movementSpeed());
        mob.setArmor(v.armor());
        mob.setArmorToughness(v.armorToughness());
        mob.setKnockbackResistance(v.knockbackResistance());
        mob.setAttackKnockback(v.attackKnockback());
        mob.setFollowRange(v.followRange());
        mob.setFallDamageMultiplier(v.fallDamageMultiplier());
        mob.setStepHeight(v.stepHeight());
        mob.setGravity(v.gravity());
        mob.setJumpStrength(v.jumpStrength());
        mob.setSafeFallDistance(v.safeFallDistance());
        mob.setBurningTime(v.burningTime());
        mob.setExplosionKnockbackResistance(v.explosionKnockbackResistance());
        mob.setSneakingSpeed(v.sneakingSpeed());
        mob.setSpawnReinforcements(v.spawnReinforcements());
    }

    private static Snapshot probe(EntityType type) {
        List<World> worlds = Bukkit.getWorlds();
        // With no world loaded there is nowhere to spawn a probe.
        World world = worlds.isEmpty() ? null : worlds.get(0);
        if (world == null) {
            return Snapshot.FALLBACK;
        }
        Location at = world.getSpawnLocation();
        // The probe stands at the world spawn only for the rest of this call.
        Entity probe = world.spawnEntity(at, type);
        try {
            // Non-living types have no attributes to read; the finally block still removes the
            // spawned entity.
            if (!(probe instanceof LivingEntity living)) {
                return Snapshot.FALLBACK;
            }
            // Keep the short-lived probe inert while it exists.
            living.setAI(false);
            living.setInvulnerable(true);
            living.setSilent(true);
            // Each attribute the type lacks falls back to the matching default field, so one
            // snapshot can mix measured and default values.
            return new Snapshot(
                    attribute(living, Attribute.MAX_HEALTH, STATIC_FALLBACK.getMaxHealth()),
                    attribute(living, Attribute.ATTACK_DAMAGE, STATIC_FALLBACK.getAttackDamage()),
                    attribute(living, Attribute.ATTACK_SPEED, STATIC_FALLBACK.getAttackSpeed()),
                    attribute(living, Attribute.MOVEMENT_SPEED, STATIC_FALLBACK.getMovementSpeed()),
                    attribute(living, Attribute.ARMOR, STATIC_FALLBACK.getArmor()),
                    attribute(living, Attribute.ARMOR_TOUGHNESS, STATIC_FALLBACK.getArmorToughness()),
                    attribute(living, Attribute.KNOCKBACK_RESISTANCE, STATIC_FALLBACK.getKnockbackResistance()),
                    attribute(living, Attribute.ATTACK_KNOCKBACK, STATIC_FALLBACK.getAttackKnockback()),
                    attribute(living, Attribute.FOLLOW_RANGE, STATIC_FALLBACK.getFollowRange()),
                    attribute(living, Attribute.FALL_DAMAGE_MULTIPLIER, STATIC_FALLBACK.getFallDamageMultiplier()),
                    attribute(living, Attribute.STEP_HEIGHT, STATIC_FALLBACK.getStepHeight()),
                    attribute(living, Attribute.GRAVITY, STATIC_FALLBACK.getGravity()),
                    attribute(living, Attribute.JUMP_STRENGTH, STATIC_FALLBACK.getJumpStrength()),
                    attribute(living, Attribute.SAFE_FALL_DISTANCE, STATIC_FALLBACK.getSafeFallDistance()),
                    attribute(living, Attribute.BURNING_TIME, STATIC_FALLBACK.getBurningTime()),
                    attribute(living, Attribute.EXPLOSION_KNOCKBACK_RESISTANCE, STATIC_FALLBACK.getExplosionKnockbackResistance()),
                    attribute(living, Attribute.SNEAKING_SPEED, STATIC_FALLBACK.getSneakingSpeed()),
                    attribute(living, Attribute.SPAWN_REINFORCEMENTS, STATIC_FALLBACK.getSpawnReinforcements())
            );
        } finally {
            // Runs on every exit path, including an exception while reading, so no probe is left
            // in the world.
            probe.remove();
        }
    }

    /**
     * The attribute's base value, or {@code fallback} when the mob lacks that attribute.
     */
    private static double attribute(LivingEntity living, Attribute attribute, double fallback) {
        AttributeInstance instance = living.getAttribute(attribute);
        // Base value only: modifiers on the instance are not counted.
        return instance == null ? fallback : instance.getBaseValue();
    }

}
