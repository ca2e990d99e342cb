package fr.quariria.np.coliseum.plugin.mob.weapon;

import com.destroystokyo.paper.entity.ai.Goal;
import com.destroystokyo.paper.entity.ai.GoalKey;
import com.destroystokyo.paper.entity.ai.GoalType;
import com.destroystokyo.paper.entity.ai.MobGoals;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.ai.MobSimulatedMelee;

import java.util.EnumSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.util.Vector;
import org.jetbrains.annotations.NotNull;

/**
 * Comportement de combat des mobs via les Goals Paper ({@code Bukkit.getMobGoals()}) : arme a distance
 * et melee de secours. {@link MobWeaponType} / {@link MobWeaponController} restent la logique de decision.
 */
public final class MobWeaponPaperGoals {

    /**
     * Each goal has its own key so the ranged goal and the melee fallback can both be registered
     * on the same mob.
     */
    private static final GoalKey<Mob> KEY =
            GoalKey.of(Mob.class, new NamespacedKey(NPColiseumPlugin.INSTANCE, "ranged_weapon"));
    /** Cle distincte pour le melee de secours, ajoute avec une priorite plus basse (2 vs 0). */
    private static final GoalKey<Mob> MELEE_FALLBACK_KEY =
            GoalKey.of(Mob.class, new NamespacedKey(NPColiseumPlugin.INSTANCE, "melee_fallback"));

    /** Intervalle de reevaluation du chemin, en ticks. */
    private static final int REPATH_INTERVAL_TICKS = 10;
    private static final double MOVE_SPEED = 1.0;
    /** Vitesse de poursuite du melee de secours. */
    private static final double CHASE_SPEED = 1.2;
    /** Distance de repli quand la cible est plus proche que la portee minimale. */
    private static final double RETREAT_DISTANCE = 4.0;

    private MobWeaponPaperGoals() {}

    /**
     * Ajoute au mob le Goal d'arme a distance et/ou le Goal de melee de secours, selon ceux fournis.
     */
    public static void apply(Mob mob, MobWeaponController ranged, MobSimulatedMelee meleeFallback) {
        MobGoals goals = Bukkit.getMobGoals();
        if (ranged != null) {
            // In Paper's goal selector a lower number means higher priority. Both goals claim MOVE
            // and LOOK, so the melee fallback at priority 2 only runs while the ranged goal is
            // inactive.
            goals.addGoal(mob, 0, new RangedWeaponGoal(ranged));
        }
        if (meleeFallback != null) {
            goals.addGoal(mob, 2, new MeleeFallbackGoal(mob, meleeFallback));
        }
    }

    /**
     * Arme a distance : repositionnement selon la portee et attaque deleguee a {@link MobWeaponController}.
     */
    private static final class RangedWeaponGoal implements Goal<Mob> {

        private final MobWeaponController controller;
        private final Mob mob;
        private int repathCooldown;

        /**
         * The goal always acts on the controller's own mob, not on a mob passed in separately.
         */
        private RangedWeaponGoal(MobWeaponController controller) {
            this.controller = controller;
            this.mob = controller.getMob();
        }

        @Override
        public boolean shouldActivate() {
            LivingEntity target = mob.getTarget();
            return MobWeaponController.isValidTarget(target) && controller.wantsRanged(target);
        }

        @Override
        public boolean shouldStayActive() {
            // Rechecked every tick, so the goal drops as soon as the target becomes invalid or the
            // controller no longer wants to fight at range.
            return shouldActivate();
        }

        @Override
        public void start() {
            // A cooldown of 0 forces a path decision on the very first tick.
            repathCooldown = 0;
            mob.setAggressive(true);
        }

        @Override
        public void tick() {
            LivingEntity target = mob.getTarget();
            // The target can be cleared between the activation check and this tick.
            if (target == null) return;
            MobWeaponType type = controller.activeType();
            if (type == null) return;

            mob.lookAt(target);

            double distance = mob.getLocation().distance(target.getLocation());
            boolean hasLos = mob.hasLineOfSight(target);
            // Hors portee ou sans ligne de vue : on s'approche ; trop pres : on recule ; sinon on s'arrete.
            if (--repathCooldown <= 0) {
                repathCooldown = REPATH_INTERVAL_TICKS;
                // Without line of sight the mob keeps approaching, even when it is already within
                // max range.
                boolean inRange = !(distance > controller.activeMaxRange()) && hasLos;
                if (!inRange) {
                    mob.getPathfinder().moveTo(target, MOVE_SPEED);
                } else if (distance < controller.activeMinRange()) {
                    mob.getPathfinder().moveTo(retreatPoint(target), MOVE_SPEED);
                } else {
                    mob.getPathfinder().stopPathfinding();
                }
            }
            controller.tickAttack(target);
        }

        @Override
        public void stop() {
            // The controller and the pathfinder are released so the next goal starts from a still
            // mob.
            controller.stop();
            mob.setAggressive(false);
            mob.getPathfinder().stopPathfinding();
        }

        private Location retreatPoint(LivingEntity target) {
            Location own = mob.getLocation();
            // Y is zeroed so the retreat stays horizontal and does not aim up or down.
            Vector away = own.toVector().subtract(target.getLocation().toVector()).setY(0);
            // Below a length of 0.1 the mob stands on its target, and normalizing would give no
            // usable direction, so +X is used instead.
            if (away.lengthSquared() < 0.01) away = new Vector(1, 0, 0);
            // For a mob at (0,64,0) and a target at (3,64,4): away = (-3,0,-4), normalized
            // (-0.6,0,-0.8), times 4 gives (-2.4,64,-3.2). Cloning leaves the mob's own location
            // untouched.
            return own.clone().add(away.normalize().multiply(RETREAT_DISTANCE));
        }

        @NotNull
        @Override
        public GoalKey<Mob> getKey() {
            return KEY;
        }

        @NotNull
        @Override
        public EnumSet<GoalType> getTypes() {
            return EnumSet.of(GoalType.MOVE, GoalType.LOOK);
        }
    }

    /** Melee de secours : poursuit la cible et delegue les coups a {@link MobSimulatedMelee}, sauf si le
     *  mob possede une arme a distance native. */
    private static final class MeleeFallbackGoal implements Goal<Mob> {

        private final Mob mob;
        private final MobSimulatedMelee melee;
        private int repathCooldown;

        private MeleeFallbackGoal(Mob mob, MobSimulatedMelee melee) {
            this.mob = mob;
            this.melee = melee;
        }

        @Override
        public boolean shouldActivate() {
            // Mobs holding a native ranged weapon are left to their vanilla behaviour.
            return MobWeaponController.isValidTarget(mob.getTarget()) && !MobSimulatedMelee.hasNativeRangedWeapon(mob);
        }

        @Override
        public void start() {
            repathCooldown = 0;
            mob.setAggressive(true);
        }

        @Override
        public void tick() {
            LivingEntity target = mob.getTarget();
            if (target == null) return;
            // Chasing re-paths every 10 ticks, while looking and melee run every tick.
            if (--repathCooldown <= 0) {
                repathCooldown = REPATH_INTERVAL_TICKS;
                mob.getPathfinder().moveTo(target, CHASE_SPEED);
            }
            mob.lookAt(target);
            melee.tick(target);
        }

        @Override
        public void stop() {
            mob.setAggressive(false);
            mob.getPathfinder().stopPathfinding();
        }

        @NotNull
        @Override
        public GoalKey<Mob> getKey() {
            return MELEE_FALLBACK_KEY;
        }

        @NotNull
        @Override
        public EnumSet<GoalType> getTypes() {
            return EnumSet.of(GoalType.MOVE, GoalType.LOOK);
        }
    }
}
