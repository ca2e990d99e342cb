package fr.quariria.np.coliseum.plugin.mob.ai;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponSpigotBrain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Non-Paper substitute for {@link MobHostilePaperGoals}: a 1-tick task re-chooses the target of each
 * tracked mob and, for mobs that need it, drives the simulated melee ({@link MobSimulatedMelee}) unless
 * the mob is currently shooting ({@link MobWeaponSpigotBrain}).
 * <p>
 * Lifecycle: entries are removed when the entity is no longer valid; the ticker cancels itself when
 * empty.
 */
public final class MobHostileSpigotBrain {

    /** Re-choose the targeted player once every 10 server ticks (see {@link MobHostilePaperGoals}). */
    private static final int RETARGET_INTERVAL_TICKS = 10;

    /**
     * Keyed by UUID: tracking the same mob again replaces its state. It is read and written by the
     * main-thread timer.
     */
    private static final Map<UUID, State> TRACKED = new HashMap<>();

    private static BukkitTask task;

    private MobHostileSpigotBrain() {
    }

    public static void track(Mob mob, MobTargetProfile profile, double attackDamage) {
        // Only the mobs that need it get the simulated melee
        MobSimulatedMelee melee = MobSimulatedMelee.isNeeded(mob)
                ? new MobSimulatedMelee(mob, attackDamage)
                : null;

        TRACKED.put(mob.getUniqueId(), new State(mob, profile, melee));

        // One shared timer for all tracked mobs. It is started lazily and runs every tick after a
        // 1-tick delay.
        if (task == null) {
            task = Bukkit.getScheduler().runTaskTimer(NPColiseumPlugin.INSTANCE,
                    MobHostileSpigotBrain::tick, 1L, 1L);
        }
    }

    private static void tick() {
        Iterator<State> iterator = TRACKED.values().iterator();
        while (iterator.hasNext()) {
            State state = iterator.next();
            Mob mob = state.mob;
            // Removed through the iterator so the map can be changed while it is being iterated.
            if (!mob.isValid() || mob.isDead()) {
                iterator.remove();
                continue;
            }

            // The cooldown starts at 0, so a newly tracked mob picks a target on its first tick,
            // then every 10 ticks.
            if (--state.retargetCooldown <= 0) {
                state.retargetCooldown = RETARGET_INTERVAL_TICKS;

                Player best = MobHostileTargeting.chooseTarget(mob, state.profile);
                // Unlike the Paper goal, finding no player here clears the current target.
                if (best != null) {
                    if (best != mob.getTarget()) {
                        MobHostileTargeting.provoke(mob, best);
                    }
                } else if (mob.getTarget() != null) {
                    // No player to target: drop the current target
                    mob.setTarget(null);
                }
            }

            // The simulated melee runs every tick, independent of the retarget cadence
            LivingEntity target = mob.getTarget();
            // Skipped while the mob is shooting at the target, so the melee does not override the
            // weapon.
            if (state.melee != null
                    && MobHostileTargeting.isValidTarget(mob, target)
                    && !MobWeaponSpigotBrain.isShooting(mob, target)) {
                MobSimulatedMelee.steerToward(mob, target);
                state.melee.tick(target);
            }
        }

        // Once no mob is left the timer stops. The next track() call starts a new one.
        if (TRACKED.isEmpty()) {
            task.cancel();
            task = null;
        }
    }

    private static final class State {

        private final Mob mob;
        private final MobTargetProfile profile;
        private final MobSimulatedMelee melee;

        private int retargetCooldown;

        private State(Mob mob, MobTargetProfile profile, MobSimulatedMelee melee) {
            this.mob = mob;
            this.profile = profile;
            this.melee = melee;
        }
    }

}
