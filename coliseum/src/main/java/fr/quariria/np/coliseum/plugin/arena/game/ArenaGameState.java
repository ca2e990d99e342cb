/*
 * Two phases of an arena game; damage tracking and friendly-fire rules apply only in RUNNING.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

public enum ArenaGameState {
    WAITING,
    RUNNING
}
