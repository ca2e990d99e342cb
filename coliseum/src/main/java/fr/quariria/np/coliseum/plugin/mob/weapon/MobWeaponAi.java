package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.mob.ai.MobSimulatedMelee;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;

import org.bukkit.entity.Mob;

/**
 * Entry point that wires weapon behavior onto a spawned mob.
 */
public final class MobWeaponAi {

    private MobWeaponAi() {
    }

    /**
     * Wires the server-side behavior for a freshly spawned {@code mob}: ranged shooting and/or
     * the melee fallback described in {@link MobSimulatedMelee}.
     */
    public static void start(Mob mob, CustomMobData template) {
        // The controller is built only when needed, so null here means no ranged behavior.
        MobWeaponController ranged = MobWeaponController.isNeeded(mob, template)
                ? new MobWeaponController(mob, template)
                : null;
        // Melee fallback applies to armed illagers only.
        boolean meleeFallback = MobSimulatedMelee.isArmedIllager(mob);
        // With neither behavior, nothing is attached to the mob.
        if (ranged == null && !meleeFallback) {
            return;
        }
        // Only one of the two paths runs, and each builds its own melee instance.
        if (PlatformUtils.isPaper()) {
            // Paper: use mob goals; otherwise a tracked brain drives the behavior.
            MobWeaponPaperGoals.apply(mob,
                    ranged,
                    meleeFallback ? new MobSimulatedMelee(mob, template.getAttackDamage()) : null);
        } else {
            MobWeaponSpigotBrain.track(mob,
                    ranged,
                    meleeFallback ? new MobSimulatedMelee(mob, template.getAttackDamage()) : null);
        }
    }

}
