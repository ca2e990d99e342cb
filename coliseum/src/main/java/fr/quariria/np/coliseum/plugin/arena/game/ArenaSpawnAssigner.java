package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPoint;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPointType;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;

/**
 * Distributes the players of a round across the arena spawn points.
 */
public final class ArenaSpawnAssigner {

    /**
     * Static helper only; it is never instantiated.
     */
    private ArenaSpawnAssigner() {
    }

    /**
     * Assigns each player a round-start location, following the configured spawn points.
     *
     * <p><b>Priority:</b> if at least one {@code GLOBAL} spawn point exists, all players are spread across all GLOBAL spawns
     * (FFA-like). Otherwise the distribution is team-based ({@code SPECIFIC_TEAM} / {@code RANDOM_TEAM}) — a per-team cursor
     * distributes each team's players across that team's spawns. Players with no spawn fall back to the lobby spawn point.</p>
     *
     * @param arena       the arena
     * @param playerTeams the mapping of players taking part in the round with their chosen team
     * @return the map of players to assigned locations
     */
    public static Map<UUID, Location> assign(ArenaData arena, Map<UUID, ArenaTeamColor> playerTeams) {
        Map<UUID, Location> result = new HashMap<>();
        // Resolved once, so every player without a usable team spawn gets this same Location
        // object.
        Location fallback = arena.getLobbySpawn().toLocation();

        // GLOBAL points whose location resolves to null are dropped, so a GLOBAL point with no
        // usable location does not switch the round to FFA mode.
        List<Location> globalPoints = arena.getSpawnPoints().stream()
                .filter(point -> point.getType() == ArenaSpawnPointType.GLOBAL)
                .map(point -> point.getLocation().toLocation())
                .filter(Objects::nonNull)
                .toList();
        if (!globalPoints.isEmpty()) {
            // FFA-like: distribution across all GLOBAL spawns, rotating cyclically
            int index = 0;
            for (UUID uuid : playerTeams.keySet()) {
                // Cyclic spread in key iteration order: 3 GLOBAL spawns and 5 players give spawns
                // 0, 1, 2, 0, 1.
                result.put(uuid, globalPoints.get(index % globalPoints.size()));
                index++;
            }
            return result;
        }

        Map<ArenaTeamColor, List<Location>> teamPoints = resolveTeamPoints(arena, playerTeams);
        Map<ArenaTeamColor, Integer> nextIndex = new EnumMap<>(ArenaTeamColor.class);
        for (var entry : playerTeams.entrySet()) {
            List<Location> locations = teamPoints.get(entry.getValue());
            // Covers a team with no resolved spawn at all; that player goes to the lobby spawn.
            if (locations == null || locations.isEmpty()) {
                result.put(entry.getKey(), fallback);
                continue;
            }
            // merge returns the updated count, so the first player of a team gets index 0, the
            // second 1, and so on. A team with 2 spawns and 3 players gets spawns 0, 1, 0.
            int index = nextIndex.merge(entry.getValue(), 1, Integer::sum) - 1;
            result.put(entry.getKey(), locations.get(index % locations.size()));
        }
        return result;
    }

    /**
     * Resolves the spectator location from the configured {@code SPECTATOR} spawn point, or the lobby spawn point as a fallback.
     */
    public static Location resolveSpectatorLocation(ArenaData arena) {
        // The first SPECTATOR point in list order with a usable location wins; any further ones
        // are ignored.
        return arena.getSpawnPoints().stream()
                .filter(point -> point.getType() == ArenaSpawnPointType.SPECTATOR)
                .map(point -> point.getLocation().toLocation())
                .filter(Objects::nonNull)
                .findFirst()
                .orElseGet(() -> arena.getLobbySpawn().toLocation());
    }

    /**
     * Builds, for each active team color, the list of spawn locations available to that team.
     * <ul>
     *     <li>{@code SPECIFIC_TEAM} points are added to their own predefined color;</li>
     *     <li>{@code RANDOM_TEAM} points are added to a team randomly chosen among the active teams not yet given a random
     *     spawn, or to any active team once all have one
     *     (a player of a team with neither predefined spawn nor random spawn will then fall back to the lobby spawn).</li>
     * </ul>
     */
    private static Map<ArenaTeamColor, List<Location>> resolveTeamPoints(ArenaData arena, Map<UUID, ArenaTeamColor> playerTeams) {
        Map<ArenaTeamColor, List<Location>> result = new EnumMap<>(ArenaTeamColor.class);
        // Only teams someone chose count, so an empty team never receives a RANDOM_TEAM spawn.
        Set<ArenaTeamColor> activeTeams = new HashSet<>(playerTeams.values());
        Set<ArenaTeamColor> randomAssigned = new HashSet<>();

        // First, predefined spawns bound to their color
        for (ArenaSpawnPoint point : arena.getSpawnPoints()) {
            if (point.getType() != ArenaSpawnPointType.SPECIFIC_TEAM) continue;
            Location location = point.getLocation().toLocation();
            if (location == null) continue;
            result.computeIfAbsent(point.getTeamColor(), color -> new ArrayList<>()).add(location);
        }

        // Then, random spawns attributed to an active team that has no random spawn yet
        for (ArenaSpawnPoint point : arena.getSpawnPoints()) {
            if (point.getType() != ArenaSpawnPointType.RANDOM_TEAM) continue;
            Location location = point.getLocation().toLocation();
            if (location == null) continue;

            List<ArenaTeamColor> candidates = activeTeams.stream()
                    .filter(color -> !randomAssigned.contains(color))
                    .toList();
            // Once every active team holds a random spawn, findAny on the HashSet picks one
            // without using the random generator.
            ArenaTeamColor chosen = candidates.isEmpty()
                    ? activeTeams.stream().findAny().orElse(null)
                    : candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
            // chosen is null only when playerTeams is empty; the random point is then skipped.
            if (chosen == null) continue;
            randomAssigned.add(chosen);
            result.computeIfAbsent(chosen, color -> new ArrayList<>()).add(location);
        }
        return result;
    }
}
