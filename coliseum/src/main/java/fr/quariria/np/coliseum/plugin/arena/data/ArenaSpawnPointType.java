package fr.quariria.np.coliseum.plugin.arena.data;

/**
 * Kind of an individual spawn point: who it is meant for.
 */
public enum ArenaSpawnPointType {

	/**
	 * Not tied to any team.
	 */
	GLOBAL,

	/**
	 * Meant for a team, picked at random.
	 */
	RANDOM_TEAM,

	/**
	 * Meant for the specific team identified by {@link ArenaSpawnPoint#getTeamColor()}.
	 */
	SPECIFIC_TEAM,

	/**
	 * Meant for spectators.
	 */
	SPECTATOR
}
