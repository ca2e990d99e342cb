package fr.quariria.np.coliseum.plugin.arena.data;

/**
 * Only TEMPORARY makes use of the arena's open interval and duration.
 */
public enum ArenaAvailability {

	/**
	 * Arena is not joinable right now.
	 */
	CLOSED,

	/**
	 * Arena is joinable any time.
	 */
	OPEN,

	/**
	 * Arena opens for a predefined duration, every X minutes (see
	 * {@link ArenaData#getOpenIntervalMinutes()} / {@link ArenaData#getOpenDurationMinutes()}).
	 */
	TEMPORARY
}
