/*
 * Holds the server-wide registry of arena games, one per arena id, and a map from wave-mob entity
 * ids to the game that tracks them. Listeners route player events through findGameOf and mob
 * events through handleMobDeath. handleMobDeath drops the mob's mapping before passing the death,
 * with the arena data, to its game.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class ArenaGameManager {

    private static final Map<String, ArenaGame> GAMES = new HashMap<>();
    private static final Map<UUID, ArenaGame> WAVE_MOB_GAMES = new HashMap<>();

    private ArenaGameManager() {
    }

    public static ArenaGame getOrCreate(String arenaId) {
        // The arena id goes to the ArenaGame constructor only on first use; later calls return the
        // same instance until remove is called.
        return GAMES.computeIfAbsent(arenaId, ArenaGame::new);
    }

    public static void remove(String arenaId) {
        GAMES.remove(arenaId);
    }

    public static void endAllForShutdown() {
        // Iterating over a copy lets endForShutdown change GAMES without breaking this loop.
        for (ArenaGame game : new ArrayList<>(GAMES.values())) {
            game.endForShutdown();
        }
    }

    public static Optional<ArenaGame> findGameOf(UUID playerId) {
        // Linear scan over all games; the first game that reports the player wins.
        return GAMES.values().stream().filter(game -> game.hasPlayer(playerId)).findFirst();
    }

    public static void trackWaveMob(UUID entityId, ArenaGame game) {
        WAVE_MOB_GAMES.put(entityId, game);
    }

    public static Optional<ArenaGame> findGameOfWaveMob(UUID entityId) {
        return Optional.ofNullable(WAVE_MOB_GAMES.get(entityId));
    }

    public static void untrackWaveMob(UUID entityId) {
        WAVE_MOB_GAMES.remove(entityId);
    }

    public static void handleMobDeath(UUID entityId, String mobId, Player killer) {
        // Removing before use means a repeated death event for the same entity finds nothing;
        // untracked entities return here at once.
        ArenaGame game = WAVE_MOB_GAMES.remove(entityId);
        if (game == null) {
            return;
        }
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(game.getArenaId());
        if (arena == null) {
            return;
        }
        game.onMobDeath(entityId, arena, mobId, killer);
    }
}
