package fr.quariria.np.coliseum.plugin.mob.weapon;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The projectile kinds a mob weapon can fire, with their flight and damage properties.
 * {@link #AUTO} means the projectile follows the weapon type and the mob's ammo.
 */
public enum MobProjectile {

    /** Follow the mob's gear — resolved via {@link #resolve}. */
    AUTO(0, false, 0, false, false, true),

    /**
     * Arguments in order: speed, arc, inaccuracy, direct damage, explosive, selectable.
     */
    ARROW(1.6, true, -1, true, false, true),
    SPECTRAL_ARROW(1.6, true, -1, true, false, true),

    /** Explodes on hit (see {@link #FIREWORK_EXPLOSION_RADIUS}); no direct damage. */
    FIREWORK(1.6, true, -1, false, true, true),

    SMALL_FIREBALL(1.0, false, 4, true, false, true),
    LARGE_FIREBALL(1.0, false, 4, true, true, true),

    WIND_CHARGE(1.5, false, 2, true, false, true),

    /** Direct hits deal fixed damage. */
    TRIDENT(1.6, true, -1, true, false, true),

    /** Direct hits deal 0 damage. */
    SNOWBALL(1.6, true, 12, true, false, true),

    /** Potion effects are the payload; not selectable in the editor. */
    SPLASH_POTION(0.75, true, 8, false, false, false),
    LINGERING_POTION(0.75, true, 8, false, false, false),

    /** Fishing rod hook; direct hits deal 0 damage. */
    FISHING_HOOK(1.5, true, 2, true, false, false),

    /** Has no hit effects on mobs. */
    ENDER_PEARL(1.5, true, 1, false, false, false);

    /** Kinds the editor can cycle through. */
    private static final List<MobProjectile> SELECTABLE =
            Arrays.stream(values()).filter(p -> p.selectable).toList();

    /** Firework explosion radius in blocks. */
    public static final double FIREWORK_EXPLOSION_RADIUS = 5.0;
    /** Large fireball explosion radius in blocks. */
    public static final double LARGE_FIREBALL_EXPLOSION_RADIUS = 2.0;
    public static final double LARGE_FIREBALL_EXPLOSION_DAMAGE = 15.0;

    /** Base damage of a plain arrow. */
    public static final double ARROW_BASE_DAMAGE = 2.0;

    /** Firework explosion damage: 5 base + 2 per star. */
    public static double fireworkExplosionDamage(int stars) {
        // Example: 3 stars give 5 + 6 = 11.
        return 5 + 2 * stars;
    }

    private final double speed;
    private final boolean arc;
    private final double inaccuracy;
    private final boolean directDamage;
    private final boolean explosive;
    private final boolean selectable;

    MobProjectile(double speed, boolean arc, double inaccuracy, boolean directDamage, boolean explosive,
                  boolean selectable) {
        this.speed = speed;
        this.arc = arc;
        this.inaccuracy = inaccuracy;
        this.directDamage = directDamage;
        this.explosive = explosive;
        this.selectable = selectable;
    }

    /**
     * The mob's current projectile: for bows and crossbows the picked selectable choice, or
     * else the ammo decides (spectral arrow, firework for crossbows, otherwise arrow); every
     * other weapon type has its fixed projectile.
     */
    public static MobProjectile resolve(MobWeaponType type, MobProjectile choice, ItemStack ammo) {
        // The switch has no default, so a new weapon type needs a case here before this compiles.
        return switch (type) {
            case BOW, CROSSBOW -> {
                // A null, AUTO or non-selectable choice, such as a potion kind, falls through to
                // the ammo rule.
                if (choice != null && choice != AUTO && choice.selectable) {
                    yield choice;
                }
                Material ammoType = ammo == null ? null : ammo.getType();
                // Firework ammo counts only for crossbows; a bow loaded with it, or with no ammo,
                // fires a plain arrow.
                yield ammoType == Material.SPECTRAL_ARROW ? SPECTRAL_ARROW
                        : ammoType == Material.FIREWORK_ROCKET && type == MobWeaponType.CROSSBOW ? FIREWORK
                        : ARROW;
            }
            case TRIDENT -> TRIDENT;
            case SPLASH_POTION -> SPLASH_POTION;
            case LINGERING_POTION -> LINGERING_POTION;
            case FIRE_CHARGE -> SMALL_FIREBALL;
            case WIND_CHARGE -> WIND_CHARGE;
            case SNOWBALL -> SNOWBALL;
            case FISHING_ROD -> FISHING_HOOK;
            case ENDER_PEARL -> ENDER_PEARL;
        };
    }

    /** The next selectable choice wrapping around (editor cycle click). */
    public static MobProjectile nextSelectable(MobProjectile current) {
        // indexOf gives -1 for a non-selectable value, which wraps to the first entry, AUTO; AUTO
        // itself is selectable and part of the cycle.
        int index = SELECTABLE.indexOf(current);
        return SELECTABLE.get((index + 1) % SELECTABLE.size());
    }

    public double getSpeed() {
        return speed;
    }

    public boolean isArc() {
        return arc;
    }

    public double getInaccuracy() {
        return inaccuracy;
    }

    /** Kinds that damage a mob by hitting it directly. */
    public boolean hasDirectDamage() {
        return directDamage;
    }

    /** Kinds that explode on impact. */
    public boolean isExplosive() {
        return explosive;
    }

    /** Kinds whose mob impact triggers hit effects (the ender pearl does not). */
    public boolean hasHitEffects() {
        // Worked out from the constant, not stored in a field like the other flags.
        return this != ENDER_PEARL;
    }

    /**
     * Fixed direct-mob-hit damage: small fireball 5, large fireball 6, wind charge 1, trident 8,
     * snowball and fishing hook 0. Null = the entity's natural damage.
     */
    public Double fixedImpactDamage() {
        // Boxed so that null can mean no fixed damage.
        return switch (this) {
            case SMALL_FIREBALL -> 5.0;
            case LARGE_FIREBALL -> 6.0;
            case WIND_CHARGE -> 1.0;
            case TRIDENT -> 8.0;
            case SNOWBALL, FISHING_HOOK -> 0.0;
            default -> null;
        };
    }

    /** The kind's default explosion radius, or null when it has none. */
    public Double defaultExplosionRadius() {
        return switch (this) {
            case FIREWORK -> FIREWORK_EXPLOSION_RADIUS;
            case LARGE_FIREBALL -> LARGE_FIREBALL_EXPLOSION_RADIUS;
            default -> null;
        };
    }
}
