package fr.quariria.np.coliseum.plugin.mob.weapon;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * Armes a distance reconnues, avec leurs temps de charge et de recharge et leurs portees par defaut.
 */
public enum MobWeaponType {

    /**
     * Columns are charge ticks, cooldown ticks, min range, max range (in blocks), draw animation
     * and gap closer.
     */
    BOW(20, 20, 4.0, 15.0, true, false),
    CROSSBOW(25, 10, 4.0, 15.0, false, false),
    TRIDENT(20, 20, 4.0, 12.0, true, false),
    SPLASH_POTION(10, 50, 3.0, 10.0, false, false),
    LINGERING_POTION(10, 70, 3.0, 10.0, false, false),
    FIRE_CHARGE(10, 30, 4.0, 16.0, false, false),
    WIND_CHARGE(10, 30, 3.0, 12.0, false, false),
    SNOWBALL(5, 15, 3.0, 12.0, false, false),
    FISHING_ROD(10, 40, 5.0, 15.0, false, true),
    ENDER_PEARL(10, 100, 10.0, 30.0, false, true);

    private final int chargeTicks;
    private final int cooldownTicks;
    private final double minRange;
    private final double maxRange;
    private final boolean drawAnimation;
    /** Vrai pour les armes qui servent a se rapprocher de la cible (canne a peche, perle de l'End). */
    private final boolean gapCloser;

    MobWeaponType(int chargeTicks, int cooldownTicks, double min, double max, boolean draw, boolean gapCloser) {
        this.chargeTicks = chargeTicks;
        this.cooldownTicks = cooldownTicks;
        this.minRange = min;
        this.maxRange = max;
        this.drawAnimation = draw;
        this.gapCloser = gapCloser;
    }

    /** Type d'arme a distance correspondant au materiau de l'item, vide si aucun. */
    public static Optional<MobWeaponType> of(ItemStack weapon) {
        if (weapon == null) return Optional.empty();
        // Any unlisted material, air included, yields an empty Optional.
        return Optional.ofNullable(switch (weapon.getType()) {
            case BOW -> BOW;
            case CROSSBOW -> CROSSBOW;
            case TRIDENT -> TRIDENT;
            case SPLASH_POTION -> SPLASH_POTION;
            case LINGERING_POTION -> LINGERING_POTION;
            case FIRE_CHARGE -> FIRE_CHARGE;
            case WIND_CHARGE -> WIND_CHARGE;
            case SNOWBALL -> SNOWBALL;
            case FISHING_ROD -> FISHING_ROD;
            case ENDER_PEARL -> ENDER_PEARL;
            default -> null;
        });
    }

    /** Munitions : fleches et fusees. */
    public static boolean isAmmo(ItemStack item) {
        if (item == null) return false;
        Material type = item.getType();
        // Ammo makes a hand Role.NONE in MobWeaponRanges, so a mob holding arrows or rockets in
        // that hand never uses it.
        return type == Material.ARROW || type == Material.SPECTRAL_ARROW
                || type == Material.TIPPED_ARROW || type == Material.FIREWORK_ROCKET;
    }

    /**
     * Ticks de charge pour cet item ; pour l'arbalete, chaque niveau de Charge rapide retire 5 ticks
     * (minimum 5).
     */
    public int chargeTicks(ItemStack weapon) {
        if (this == CROSSBOW) {
            // With Quick Charge III: 25 - 15 = 10 ticks. Higher levels are clamped at 5. The
            // weapon must not be null for a crossbow.
            return Math.max(5, chargeTicks - 5 * weapon.getEnchantmentLevel(Enchantment.QUICK_CHARGE));
        }
        return chargeTicks;
    }

    public int getCooldownTicks() { return cooldownTicks; }
    public double getMinRange() { return minRange; }
    public double getMaxRange() { return maxRange; }
    public boolean hasDrawAnimation() { return drawAnimation; }
    public boolean isGapCloser() { return gapCloser; }
}
