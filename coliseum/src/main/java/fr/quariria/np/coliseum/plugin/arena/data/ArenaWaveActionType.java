package fr.quariria.np.coliseum.plugin.arena.data;

/**
 * Each type uses only its own fields of ArenaWaveAction.
 */
public enum ArenaWaveActionType {

	/**
	 * Spawns {@link ArenaWaveAction#getMobCount} mobs of
	 * {@link ArenaWaveAction#getMobId}, at {@link ArenaWaveAction#getSpawnLocation}.
	 */
	SPAWN_MOB,

	/**
	 * Sends {@link ArenaWaveAction#getMessage}.
	 */
	SEND_MESSAGE
}
