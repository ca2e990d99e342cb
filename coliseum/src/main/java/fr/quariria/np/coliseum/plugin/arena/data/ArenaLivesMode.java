package fr.quariria.np.coliseum.plugin.arena.data;

/**
 * Chosen per arena; the default TEAM pools each team's lives together.
 */
public enum ArenaLivesMode {

	/**
	 * A team shares a single pool of lives.
	 */
	TEAM,

	/**
	 * Each player has their own pool of lives.
	 */
	PLAYER
}
