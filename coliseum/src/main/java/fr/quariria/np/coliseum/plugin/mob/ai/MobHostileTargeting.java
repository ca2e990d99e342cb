package fr.quariria.np.coliseum.plugin.mob.ai;

import fr.quariria.np.coliseum.plugin.arena.game.ArenaGame;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameManager;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameState;
import fr.quariria.np.coliseum.plugin.mob.data.MobAiMode;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiPredicate;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.persistence.PersistentDataType;

/**
 * Targeting logic of the player-hostile AI mode.
 *
 * <ul>
 *   <li>{@link #isValidTarget} — alive, online, on the mob's world, survival/adventure
 *       player.</li>
 *   <li>{@link #chooseTarget} — candidates within follow-range, then the choice is
 *       driven by the mob's {@link MobTargetProfile} (which weapons it carries) :
 *       <ul>
 *         <li><b>Melee</b> — a player within swing reach is engaged first;</li>
 *         <li><b>Ranged</b> — keep the target while it stays shootable (in a shooting band
 *             and in line of sight), otherwise the nearest shootable candidate, otherwise
 *             hold the current target so the mob still closes in;</li>
 *         <li>otherwise the nearest candidate.</li>
 *       </ul></li>
 * </ul>
 * The current target is kept over a slightly nearer player so the mob does not yo-yo
 * between two players at similar distance.
 */
public final class MobHostileTargeting {

    /** Fallback target radius when the mob has no follow-range attribute. */
    private static final double DEFAULT_FOLLOW_RANGE = 16.0;

    /** Minimum anger ticks given to a provoked bee. */
    private static final int BEE_ANGER_TICKS = 400;

    /** Melee swing reach (blocks) — a player this close is engaged first by a melee-armed mob. */
    private static final double MELEE_REACH = 3.0;

    /**
     * Margin (blocks) within which the current target is kept over the nearest player,
     * so the mob does not yo-yo between two targets at similar distance.
     */
    private static final double RETARGET_MARGIN = 2.0;

    private MobHostileTargeting() {
    }

    /** True for a mob driven by this hostile AI. */
    public static boolean isPlayerHostile(Entity entity) {
        // Comparing from the constant side makes a mob without the AI-mode key yield false rather
        // than throw.
        return MobAiMode.PLAYER_HOSTILE.name().equals(entity.getPersistentDataContainer()
                .get(MobPdcKeys.AI_MODE, PersistentDataType.STRING));
    }

    /**
     * True when {@code target} can currently be attacked by {@code mob} : alive, online,
     * same world, and in survival or adventure mode. A mob that belongs to a game only
     * aggros the players of that game while it is running; other mobs attack any such
     * player except the spectators of their game.
     */
    public static boolean isValidTarget(LivingEntity mob, Entity target) {
        // The pattern test also rejects a null target and any non-player entity.
        if (!(target instanceof Player player) || !player.isOnline() || !player.isValid() || player.isDead()) {
            return false;
        }
        GameMode gameMode = player.getGameMode();
        if (gameMode != GameMode.SURVIVAL && gameMode != GameMode.ADVENTURE) {
            return false;
        }
        // Required before any distance is measured, since Location.distance throws across worlds.
        if (!player.getWorld().equals(mob.getWorld())) {
            return false;
        }
        // A wave mob is tied to the game it spawned in : it only aggros that game's players.
        Optional<ArenaGame> mobGame = ArenaGameManager.findGameOfWaveMob(mob.getUniqueId());
        // A wave mob attacks nobody while its game is not RUNNING, and never attacks players
        // outside that game's teams.
        if (mobGame.isPresent()) {
            ArenaGame game = mobGame.get();
            return game.getState() == ArenaGameState.RUNNING
                    && game.getPlayerTeams().containsKey(player.getUniqueId());
        }
        // A player in no game is a valid target. A player in a game is valid unless they are one
        // of its spectators.
        return ArenaGameManager.findGameOf(player.getUniqueId())
                .map(game -> !game.isSpectator(player.getUniqueId()))
                .orElse(true);
    }

    /**
     * Picks the best target for {@code mob} among the attackable players within its
     * follow-range, or {@code null} when there is none. {@code profile} is the mob's
     * target profile — it drives which player the mob locks onto, see the class javadoc.
     */
    public static Player chooseTarget(Mob mob, MobTargetProfile profile) {
        AttributeInstance followRange = mob.getAttribute(Attribute.FOLLOW_RANGE);
        // Follow range doubles as the search radius, so raising the attribute widens candidate
        // selection.
        double range = followRange != null ? followRange.getValue() : DEFAULT_FOLLOW_RANGE;
        Location origin = mob.getLocation();

        Map<Player, Double> candidates = new HashMap<>();
        for (Player player : mob.getWorld().getPlayers()) {
            if (!isValidTarget(mob, player)) {
                continue;
            }
            // This is 3D distance, so a player directly above or below counts toward the range.
            double distance = player.getLocation().distance(origin);
            if (distance <= range) {
                candidates.put(player, distance);
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }

        // A target that left range or became invalid is dropped here, so the rules below only ever
        // keep a live candidate.
        Player current = mob.getTarget() instanceof Player p && candidates.containsKey(p) ? p : null;

        // Melee is checked before ranged, so a mob with both weapon kinds strikes whoever is
        // within 3 blocks instead of shooting.
        if (profile.hasMelee()) {
            // In swing reach the mob hits instead of shooting.
            if (current != null && candidates.get(current) <= MELEE_REACH) {
                return current;
            }
            Player inReach = nearest(candidates, (player, distance) -> distance <= MELEE_REACH);
            if (inReach != null) {
                return inReach;
            }
        }
        // Whenever a ranged mob has a current target, it always returns inside this block. The
        // margin rule below therefore only applies to melee-only mobs or to mobs with no current
        // target.
        if (profile.hasRanged()) {
            // Shootable = in a shooting band AND in line of sight.
            if (current != null && canShoot(mob, profile, current, candidates.get(current))) {
                return current;
            }
            Player shootable = nearest(candidates, (player, distance) -> canShoot(mob, profile, player, distance));
            if (shootable != null) {
                return shootable;
            }
            // Nobody shootable: close in on the current target even if it cannot be shot.
            if (current != null) {
                return current;
            }
        }

        // Close in on the nearest player ; the current target is kept if within the yo-yo margin.
        Player nearest = nearest(candidates, (player, distance) -> true);
        // For example, current at 7 and nearest at 5.5 differ by 1.5, which is within the margin,
        // so current is kept. With nearest at 4.5 the gap is 2.5, so the mob switches.
        if (current != null
                && candidates.get(current) - candidates.get(nearest) <= RETARGET_MARGIN) {
            return current;
        }
        return nearest;
    }

    private static boolean canShoot(Mob mob, MobTargetProfile profile, Player player, double distance) {
        return profile.isInShootingBand(distance) && mob.hasLineOfSight(player);
    }

    /** The {@code filter}-passing candidate with the smallest distance, or {@code null}. */
    private static Player nearest(Map<Player, Double> candidates, BiPredicate<Player, Double> filter) {
        Player nearest = null;
        // Stays null when no candidate passes the filter.
        double nearestDistance = Double.MAX_VALUE;
        for (Map.Entry<Player, Double> entry : candidates.entrySet()) {
            // The distance is compared first, so the filter (possibly a line-of-sight check) only
            // runs on entries nearer than the best so far. Ties go to whichever entry HashMap
            // iteration reaches first.
            if (entry.getValue() < nearestDistance && filter.test(entry.getKey(), entry.getValue())) {
                nearest = entry.getKey();
                nearestDistance = entry.getValue();
            }
        }
        return nearest;
    }

    /**
     * Drops {@code player} as target of every mob in {@code mobs} that still targets them.
     */
    public static void releaseTarget(Iterable<UUID> mobs, Player player) {
        for (UUID id : mobs) {
            // Ids that do not resolve to a Mob are skipped. Mobs aiming at another player keep
            // their target.
            if (Bukkit.getEntity(id) instanceof Mob mob && player.equals(mob.getTarget())) {
                mob.setTarget(null);
            }
        }
    }

    /**
     * Forces {@code target} as the aggro of {@code mob}; bees get their anger topped up,
     * wolves and zombified piglins are made angry.
     */
    public static void provoke(Mob mob, Player target) {
        mob.setTarget(target);
        if (mob instanceof Bee bee) {
            // Math.max keeps a longer anger already running; 400 ticks is 20 seconds at 20 ticks
            // per second.
            bee.setAnger(Math.max(bee.getAnger(), BEE_ANGER_TICKS));
        }
        if (mob instanceof Wolf wolf) {
            wolf.setAngry(true);
        }
        if (mob instanceof PigZombie pigZombie) {
            pigZombie.setAngry(true);
        }
    }
}
