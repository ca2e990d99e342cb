package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

/**
 * Role et portees d'une main, deduits de l'item tenu et des overrides de configuration.
 */
public final class MobWeaponRanges {

    /** Portee maximale par defaut pour le melee. */
    public static final double MELEE_MAX_RANGE = 64.0;

    /** Role derive de l'item en main. */
    public enum Role {
        /** Arme a distance connue de {@link MobWeaponType}. */
        RANGED,
        /** Tout autre item (ou main vide) : melee. */
        MELEE,
        /** Munition : main desactivee. */
        NONE
    }

    private MobWeaponRanges() {}

    /** Role derive de l'item en main. */
    public static Role role(CustomMobData mob, MobWeaponHand hand) {
        ItemStack item = hand.item(mob);
        // Ranged is checked before ammo. Anything else, including null or air, counts as melee.
        if (MobWeaponType.of(item).isPresent()) return Role.RANGED;
        if (MobWeaponType.isAmmo(item)) return Role.NONE;
        return Role.MELEE;
    }

    /** Portee minimale intrinseque de l'item (0 si ce n'est pas une arme a distance). */
    public static double defaultMin(CustomMobData mob, MobWeaponHand hand) {
        return MobWeaponType.of(hand.item(mob))
                .map(MobWeaponType::getMinRange).orElse(0.0);
    }

    /** Portee maximale intrinseque : portee de l'arme a distance, {@link #MELEE_MAX_RANGE} pour un item
     *  non vide, sinon {@link #MELEE_MAX_RANGE} ou 0 selon que l'autre main tient une arme de rapprochement. */
    public static double defaultMax(CustomMobData mob, MobWeaponHand hand) {
        ItemStack item = hand.item(mob);
        Optional<MobWeaponType> type = MobWeaponType.of(item);
        if (type.isPresent()) return type.get().getMaxRange();
        // Any non-empty item that is not a ranged weapon gets the melee reach.
        if (item != null && !item.getType().isAir()) return MELEE_MAX_RANGE;
        // An empty hand is only usable when the other hand holds a gap closer (fishing rod, ender
        // pearl). Otherwise it gets 0, which isUsable rejects.
        return MobWeaponType.of(hand.other().item(mob))
                .filter(MobWeaponType::isGapCloser)
                .isPresent() ? MELEE_MAX_RANGE : 0.0;
    }

    /** Valeur configuree si positive ou nulle, sinon valeur deduite de l'item. */
    public static double min(CustomMobData mob, MobWeaponHand hand) {
        MobWeaponData cfg = hand.config(mob);
        // A negative config value means unset, while 0 is a valid override. For example, -1 falls
        // back to the item's default.
        return cfg.getMinRange() >= 0 ? cfg.getMinRange() : defaultMin(mob, hand);
    }

    public static double max(CustomMobData mob, MobWeaponHand hand) {
        MobWeaponData cfg = hand.config(mob);
        return cfg.getMaxRange() >= 0 ? cfg.getMaxRange() : defaultMax(mob, hand);
    }

    /** Vrai si la main n'est pas desactivee, a une portee max positive et une portee min qui ne la depasse pas. */
    public static boolean isUsable(CustomMobData mob, MobWeaponHand hand) {
        if (role(mob, hand) == Role.NONE) return false;
        double max = max(mob, hand);
        // For example, a bow configured with max 3 keeps its default min 4, so min > max and the
        // hand is unusable.
        return max > 0.0 && min(mob, hand) <= max;
    }

}
