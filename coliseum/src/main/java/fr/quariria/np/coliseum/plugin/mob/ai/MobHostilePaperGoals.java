/*
 * Swaps a mob's goals on Paper. apply first removes every TARGET goal and adds a player-targeting
 * goal at priority 1. Only for mobs that need a simulated melee does it also remove the MOVE and
 * LOOK goals and add a chase-and-hit goal. The two goals never call each other. They share only
 * mob.getTarget(): the targeting goal sets it through provoke, and the melee goal runs only while
 * that target is valid. Each goal instance belongs to one mob and keeps its own cooldown counter.
 */
package fr.quariria.np.coliseum.plugin.mob.ai;

import com.destroystokyo.paper.entity.ai.Goal;
import com.destroystokyo.paper.entity.ai.GoalKey;
import com.destroystokyo.paper.entity.ai.GoalType;
import com.destroystokyo.paper.entity.ai.MobGoals;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.EnumSet;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Paper-only installation of the player-hostile AI through the {@link MobGoals} API: the mob's
 * {@link GoalType#TARGET TARGET} goals are replaced by a player-targeting goal, and when the mob needs a
 * simulated melee ({@link MobSimulatedMelee#isNeeded}) its {@link GoalType#MOVE MOVE}/{@link GoalType#LOOK
 * LOOK} goals are replaced by a chase-and-hit goal.
 * <p>
 * The targeted player is re-chosen only once every {@link #RETARGET_INTERVAL_TICKS} ticks.
 */
public final class MobHostilePaperGoals {

    /**
     * The keys are built from the plugin instance when this class is initialised, so that instance
     * must already be set. The two keys differ so both goals can sit on the same mob.
     */
    private static final GoalKey<Mob> TARGET_KEY = GoalKey.of(Mob.class,
            new NamespacedKey(NPColiseumPlugin.INSTANCE, "player_hostile_target"));
    private static final GoalKey<Mob> MELEE_KEY = GoalKey.of(Mob.class,
            new NamespacedKey(NPColiseumPlugin.INSTANCE, "player_hostile_melee"));

    /** Re-choose the targeted player once every 10 server ticks. */
    private static final int RETARGET_INTERVAL_TICKS = 10;
    /** Repath cadence (ticks). */
    private static final int REPATH_INTERVAL_TICKS = 10;
    /**
     * This is the speed value passed to the pathfinder on each repath.
     */
    private static final double CHASE_SPEED = 1.2;

    private MobHostilePaperGoals() {
    }

    public static void apply(Mob mob, MobTargetProfile profile, double attackDamage) {
        MobGoals goals = Bukkit.getMobGoals();

        // The existing target goals are removed before the new one is added, so they can't compete
        // for the TARGET slot.
        goals.removeAllGoals(mob, GoalType.TARGET);
        goals.addGoal(mob, 1, new PlayerTargetGoal(mob, profile));

        // Mobs that don't need the simulated melee keep their own movement and look goals, and
        // only their targeting is replaced.
        if (MobSimulatedMelee.isNeeded(mob)) {
            goals.removeAllGoals(mob, GoalType.MOVE);
            goals.removeAllGoals(mob, GoalType.LOOK);
            goals.addGoal(mob, 1, new SimulatedMeleeGoal(mob, new MobSimulatedMelee(mob, attackDamage)));
        }
    }

    // ---- goals ----

    private static final class PlayerTargetGoal implements Goal<Mob> {

        private final Mob mob;
        private final MobTargetProfile profile;

        /**
         * The counter starts at 0, so the first shouldActivate call gives -1 and picks a target at
         * once. After that it is reset to 10, and calls 1 to 9 return false, so a new choice is
         * made on every tenth call.
         */
        private int retargetCooldown;
        private Player candidate;

        private PlayerTargetGoal(Mob mob, MobTargetProfile profile) {
            this.mob = mob;
            this.profile = profile;
        }

        @Override
        public boolean shouldActivate() {
            if (--retargetCooldown > 0) return false;
            retargetCooldown = RETARGET_INTERVAL_TICKS;

            // The chosen player is kept only until start hands it to provoke.
            candidate = MobHostileTargeting.chooseTarget(mob, profile);
            return candidate != null;
        }

        @Override
        public boolean shouldStayActive() {
            // The goal stays active on whatever the mob's current target is, even one set
            // elsewhere, as long as it stays valid.
            return MobHostileTargeting.isValidTarget(mob, mob.getTarget());
        }

        @Override
        public void start() {
            MobHostileTargeting.provoke(mob, candidate);
            candidate = null;
        }

        @Override
        public void tick() {
            // tick uses the same counter as shouldActivate, so the ten-tick cadence carries on
            // without a reset when the goal becomes active.
            if (--retargetCooldown > 0) return;
            retargetCooldown = RETARGET_INTERVAL_TICKS;

            Player best = MobHostileTargeting.chooseTarget(mob, profile);
            // The mob is provoked again only when the best player changes. A null result keeps the
            // current target, and its validity is checked by shouldStayActive.
            if (best != null && best != mob.getTarget()) {
                MobHostileTargeting.provoke(mob, best);
            }
        }

        @Override
        public void stop() {
            // Drop a target that is no longer valid
            if (!MobHostileTargeting.isValidTarget(mob, mob.getTarget())) {
                // A target that is still valid is kept when the goal stops.
                mob.setTarget(null);
            }
        }

        @NotNull
        @Override
        public GoalKey<Mob> getKey() {
            return TARGET_KEY;
        }

        @NotNull
        @Override
        public EnumSet<GoalType> getTypes() {
            // The goal claims only TARGET, so it doesn't block the mob's MOVE or LOOK goals.
            return EnumSet.of(GoalType.TARGET);
        }

    }

    private static final class SimulatedMeleeGoal implements Goal<Mob> {

        private final Mob mob;
        private final MobSimulatedMelee melee;

        /**
         * The counter is reset to 0 in start, so the first tick after activation gives -1 and
         * repaths at once.
         */
        private int repathCooldown;

        private SimulatedMeleeGoal(Mob mob, MobSimulatedMelee melee) {
            this.mob = mob;
            this.melee = melee;
        }

        @Override
        public boolean shouldActivate() {
            return MobHostileTargeting.isValidTarget(mob, mob.getTarget());
        }

        @Override
        public void start() {
            repathCooldown = 0;
        }

        @Override
        public void tick() {
            LivingEntity target = mob.getTarget();
            // The target can be cleared between activation and this tick, so a null target skips
            // the whole tick.
            if (target == null) return;

            // The path is rebuilt only every ten ticks, but the look and the melee step run on
            // every tick.
            if (--repathCooldown <= 0) {
                repathCooldown = REPATH_INTERVAL_TICKS;
                mob.getPathfinder().moveTo(target, CHASE_SPEED);
            }
            mob.lookAt(target);

            melee.tick(target);
        }

        @Override
        public void stop() {
            // Without this, the mob would keep walking the last path after its target becomes
            // invalid.
            mob.getPathfinder().stopPathfinding();
        }

        @NotNull
        @Override
        public GoalKey<Mob> getKey() {
            return MELEE_KEY;
        }

        @NotNull
        @Override
        public EnumSet<GoalType> getTypes() {
            // The goal claims both MOVE and LOOK because tick drives the pathfinder and the head
            // direction itself.
            return EnumSet.of(GoalType.MOVE, GoalType.LOOK);
        }

    }

}
