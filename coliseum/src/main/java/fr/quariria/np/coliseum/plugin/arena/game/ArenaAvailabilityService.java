package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;

public final class ArenaAvailabilityService {

    private ArenaAvailabilityService() {
    }

    /**
     * Computes whether the arena (described by {@code arena}) is currently usable
     * by players, based on its {@link ArenaData#getAvailability()} state.
     *
     * <ul>
     *   <li>{@code OPEN} → always {@code true}.</li>
     *   <li>{@code CLOSED} → always {@code false}.</li>
     *   <li>{@code TEMPORARY} → toggles on a server-wide
     *       repeating cycle of {@code openIntervalMinutes}, with
     *       {@code openDurationMinutes} of open time per cycle.</li>
     * </ul>
     *
     * <p>The TEMPORARY schedule uses the epoch as a reference point so that all
     * arenas configured the same way open at the same time, regardless of when
     * the server last restarted.</p>
     */
    public static boolean isCurrentlyOpen(ArenaData arena) {
        return switch (arena.getAvailability()) {
            case OPEN -> true;
            case CLOSED -> false;
            case TEMPORARY -> isWithinOpenWindow(arena);
        };
    }

    private static boolean isWithinOpenWindow(ArenaData arena) {
        // A non-positive interval becomes one minute so the modulo never divides by zero. A
        // negative duration becomes zero, which keeps the arena shut.
        long intervalSeconds = Math.max(1, arena.getOpenIntervalMinutes()) * 60L;
        long durationSeconds = Math.max(0, arena.getOpenDurationMinutes()) * 60L;
        long nowSeconds = System.currentTimeMillis() / 1000L;
        // Example: interval 60 and duration 15 give a 3600 s cycle, so the arena opens for the
        // first 900 s of every UTC hour. A duration at or above the interval means always open.
        long positionInCycle = nowSeconds % intervalSeconds;
        return positionInCycle < durationSeconds;
    }
}
