package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Projectile;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Drawn fishing line for a mob's fishing rod, rendered with dust particles between the mob's
 * hand and the hook (or the hooked target).
 *
 * The hook flies until it hits a target, becomes invalid, or exceeds {@link #MAX_FLIGHT_TICKS},
 * then retracts. Once a target is hooked, the line holds for {@link #PULL_DELAY_TICKS} and then
 * pulls the target toward the mob. The line ends early if the mob or target dies, the target
 * changes world, or the distance exceeds {@link #MAX_LINE_LENGTH}.
 */
public final class MobFishingLine {

    /** Pull strength used when the weapon config gives none. */
    public static final double DEFAULT_PULL_STRENGTH = 1.0;
    /** Ticks between hooking a target and pulling it. */
    private static final int PULL_DELAY_TICKS = 10;
    /** The hook retracts on its own when it would fly for this long without catching anything. */
    private static final int MAX_FLIGHT_TICKS = 40;
    /** Line snaps beyond this distance. */
    private static final double MAX_LINE_LENGTH = 32.0;
    /** Share of the distance to the mob applied as pull velocity. */
    private static final double PULL_FACTOR = 0.1;
    /** Upward component added to the pull so the target lifts off the ground. */
    private static final double PULL_LIFT = 0.4;
    /** Spacing between the dust particles drawing the line. */
    private static final double PARTICLE_SPACING = 0.5;
    /**
     * Light grey dust at half size.
     */
    private static final Particle.DustOptions LINE_DUST =
            new Particle.DustOptions(Color.fromRGB(220, 220, 220), 0.5f);

    /** Hook uuid → its line. */
    private static final Map<UUID, Line> LINES = new HashMap<>();

    private MobFishingLine() {
    }

    /** Tracks a hook launched by {@code mob} and animates the line every tick. */
    public static void cast(Mob mob, Projectile hook) {
        Line line = new Line(mob, hook);
        // The hook's uuid stays registered after attach removes the hook entity, until end runs.
        LINES.put(hook.getUniqueId(), line);
        // Starts one tick after the cast, then runs every tick.
        line.runTaskTimer(NPColiseumPlugin.INSTANCE, 1L, 1L);
    }

    /** Whether {@code entity} is a tracked mob hook. */
    public static boolean isHook(Entity entity) {
        return LINES.containsKey(entity.getUniqueId());
    }

    /**
     * The hook hit {@code hooked}: the line now connects to the target and pulls it after
     * {@link #PULL_DELAY_TICKS}. Does nothing for a hook that is not tracked.
     */
    public static void attach(Projectile hook, LivingEntity hooked, MobWeaponData config) {
        Line line = LINES.get(hook.getUniqueId());
        if (line == null) {
            return;
        }
        line.hooked = hooked;
        // Restarting the count makes the pull delay run from the hit, not from the cast.
        line.ticks = 0;
        // A missing config or a negative strength gives 1.0; zero is kept and adds no velocity at
        // all.
        line.pullStrength = config != null && config.getPullStrength() >= 0.0
                ? config.getPullStrength() : DEFAULT_PULL_STRENGTH;
        // Hooked: the line connects the hand to the target, the hook entity vanishes.
        hook.remove();
    }

    private static final class Line extends BukkitRunnable {

        private final Mob mob;
        private final Projectile hook;
        private LivingEntity hooked;
        private double pullStrength;
        private int ticks;

        private Line(Mob mob, Projectile hook) {
            this.mob = mob;
            this.hook = hook;
        }

        @Override
        public void run() {
            // Checked first on every tick, so a dead mob ends the line both in flight and when
            // hooked.
            if (!mob.isValid() || mob.isDead()) {
                end();
                return;
            }
            // In flight, ticks counts up and the line ends on the 41st run; an invalid hook ends
            // it sooner.
            if (hooked == null) {
                // Flying hook: the line runs from the hand to the hook itself.
                if (!hook.isValid() || ++ticks > MAX_FLIGHT_TICKS) {
                    // Hook gone or flew too long — retract.
                    end();
                } else {
                    draw(hand(), hook.getLocation());
                }
                return;
            }
            // Aims at the target's mid-height, not its feet.
            Location anchor = hooked.getLocation().add(0.0, hooked.getHeight() * 0.5, 0.0);
            if (!hooked.isValid() || hooked.isDead() || hooked.getWorld() != mob.getWorld()
                    || anchor.distance(mob.getLocation()) > MAX_LINE_LENGTH) {
                end();
                return;
            }
            draw(hand(), anchor);
            // attach reset ticks, so the pull fires on the tenth tick after the hit and the line
            // ends right after it.
            if (++ticks >= PULL_DELAY_TICKS) {
                pull();
                end();
            }
        }

        /** Adds velocity toward the mob, with a lift, to the hooked target. */
        private void pull() {
            Vector toward = mob.getLocation().toVector().subtract(hooked.getLocation().toVector());
            // Example: a target 10 blocks away gets 1.0 of horizontal velocity at strength 1, and
            // 2.0 at strength 2.
            Vector velocity = toward.multiply(PULL_FACTOR * pullStrength);
            // A downward pull component is dropped, then lift is added, capped at 0.4 once
            // strength reaches 1.
            velocity.setY(Math.max(velocity.getY(), 0.0) + PULL_LIFT * Math.min(1.0, pullStrength));
            // Added to the target's current velocity, not replacing it.
            hooked.setVelocity(hooked.getVelocity().add(velocity));
            mob.swingMainHand();
            mob.getWorld().playSound(mob.getLocation(), Sound.ENTITY_FISHING_BOBBER_RETRIEVE, 1.0f, 1.0f);
        }

        private Location hand() {
            // Hand height is 70% of the mob's height.
            return mob.getLocation().add(0.0, mob.getHeight() * 0.7, 0.0);
        }

        private void draw(Location from, Location to) {
            World world = from.getWorld();
            Vector step = to.toVector().subtract(from.toVector());
            double length = step.length();
            // Guards the division below, where a zero length would give zero points.
            if (world == null || length < 0.01) {
                return;
            }
            // Example: 3.2 blocks gives ceil(6.4) = 7 steps of about 0.457 each and 8 particles,
            // counting both ends.
            int points = (int) Math.ceil(length / PARTICLE_SPACING);
            step.multiply(1.0 / points);
            Location point = from.clone();
            for (int i = 0; i <= points; i++) {
                world.spawnParticle(Particle.DUST, point, 1, 0, 0, 0, 0, LINE_DUST);
                point.add(step);
            }
        }

        private void end() {
            cancel();
            LINES.remove(hook.getUniqueId());
            // attach may already have removed the hook.
            if (hook.isValid()) {
                hook.remove();
            }
        }
    }
}
