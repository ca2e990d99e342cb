package fr.quariria.np.coliseum.plugin.arena.data;

/**
 * Chosen per arena; the default NONE means new arenas have no PVP.
 */
public enum ArenaFriendlyFireMode {

	/**
	 * Players can't damage anyone at all while participating in this arena.
	 */
	NONE,

	/**
	 * Only players on a different team can be damaged.
	 */
	TEAM,

	/**
	 * Any player can damage any other, including their own teammates.
	 */
	ALL
}
