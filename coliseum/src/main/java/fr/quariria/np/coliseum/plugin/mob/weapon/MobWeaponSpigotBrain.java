package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.ai.MobSimulatedMelee;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.scheduler.BukkitTask;

/**
 * Pilotage du combat via une tache Bukkit repetee a chaque tick, sans Goals Paper.
 */
public final class MobWeaponSpigotBrain {

    /** Mobs suivis, par UUID. */
    private static final Map<UUID, State> TRACKED = new HashMap<>();

    /**
     * One shared timer for all tracked mobs. A null value means it is not running.
     */
    private static BukkitTask task;

    private MobWeaponSpigotBrain() {}

    /**
     * Suit le mob et demarre la tache si elle ne tourne pas encore.
     */
    public static void track(Mob mob, MobWeaponController ranged, MobSimulatedMelee meleeFallback) {
        // Tracking the same UUID again replaces its state without starting a second task.
        TRACKED.put(mob.getUniqueId(), new State(mob, ranged, meleeFallback));
        if (task == null) {
            // A delay and period of 1 run the brain every tick on the main server thread. TRACKED
            // is a plain HashMap, so callers of track and isShooting must stay on that thread.
            task = Bukkit.getScheduler().runTaskTimer(NPColiseumPlugin.INSTANCE,
                    MobWeaponSpigotBrain::tick, 1L, 1L);
        }
    }

    /**
     * Vrai si le mob suivi est en train d'utiliser son arme a distance contre la cible et peut tirer.
     */
    public static boolean isShooting(Mob mob, LivingEntity target) {
        // Untracked mobs, or mobs without a ranged controller, are never shooting.
        State state = TRACKED.get(mob.getUniqueId());
        MobWeaponController controller = state != null ? state.controller : null;
        return controller != null
                && MobWeaponController.isValidTarget(target)
                && controller.isRangedActive()
                && controller.activeType() != null
                && controller.canShoot(target);
    }

    /**
     * Retire les mobs invalides ou morts, fait tourner l'arme a distance ou le melee de secours pour les
     * autres, et arrete la tache quand plus aucun mob n'est suivi.
     */
    private static void tick() {
        Iterator<State> it = TRACKED.values().iterator();
        while (it.hasNext()) {
            State state = it.next();
            Mob mob = state.mob;
            if (!mob.isValid() || mob.isDead()) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                it.remove();
                continue;
            }
            LivingEntity target = mob.getTarget();
            boolean validTarget = MobWeaponController.isValidTarget(target);
            boolean rangedHandles = false;
            if (state.controller != null) {
                rangedHandles = validTarget && state.controller.wantsRanged(target);
                if (rangedHandles) {
                    state.controller.tickAttack(target);
                } else {
                    // Stop is called on every tick where ranged does not handle the target, not
                    // only on the transition.
                    state.controller.stop();
                }
            }
            // Melee de secours quand l'arme a distance ne gere pas la cible.
            if (state.meleeFallback != null && validTarget && !rangedHandles
                    && !MobSimulatedMelee.hasNativeRangedWeapon(mob)) {
                // Without Paper goals, movement toward the target has to be steered manually here.
                MobSimulatedMelee.steerToward(mob, target);
                state.meleeFallback.tick(target);
            }
        }
        // The task cancels itself once the map is empty. The next track call starts a new one.
        if (TRACKED.isEmpty()) {
            task.cancel();
            task = null;
        }
    }

    private static final class State {
        private final Mob mob;
        private final MobWeaponController controller;
        private final MobSimulatedMelee meleeFallback;

        private State(Mob mob, MobWeaponController controller, MobSimulatedMelee meleeFallback) {
            this.mob = mob;
            this.controller = controller;
            this.meleeFallback = meleeFallback;
        }
    }
}
