package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;

import org.bukkit.inventory.ItemStack;

/**
 * One of a mob's two weapon slots. The projectile PDC carries it
 * ({@link fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys#WEAPON_HAND}) so the listener picks
 * the right weapon configuration.
 */
public enum MobWeaponHand {
    /**
     * Projectiles store name(). Renaming a constant leaves projectiles already tagged with no
     * configuration, since valueOf then fails.
     */
    MAIN, OFF;

    /** The item in this slot. */
    public ItemStack item(CustomMobData mob) {
        return this == MAIN ? mob.getMainHand() : mob.getOffHand();
    }

    /** The customization attached to this slot's weapon. */
    public MobWeaponData config(CustomMobData mob) {
        return this == MAIN ? mob.getMainHandWeapon() : mob.getOffHandWeapon();
    }

    public MobWeaponHand other() {
        return this == MAIN ? OFF : MAIN;
    }
}
