/*
 * Button actions, stored by name in item tags and matched on click.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.inventory;

public enum LeaderboardAction {
    CYCLE_SCOPE,
    CYCLE_PERIOD,
    CYCLE_STAT,
    VIEW_PERSONAL,
    VIEW_GLOBAL
}
