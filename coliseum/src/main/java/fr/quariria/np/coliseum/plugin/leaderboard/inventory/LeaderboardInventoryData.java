/*
 * Holds the mutable state of one leaderboard menu: arena scope, period and stat, with getters and
 * setters generated by Lombok. A null arenaId means all arenas. The size passed up is six rows of
 * nine slots, 54.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;
import fr.quariria.np.coliseum.plugin.leaderboard.ColiseumStat;
import fr.quariria.np.coliseum.plugin.leaderboard.LeaderboardPeriod;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LeaderboardInventoryData extends AbstractInventoryData {
    private String arenaId;
    private LeaderboardPeriod period;
    private ColiseumStat stat;

    public LeaderboardInventoryData(String arenaId, LeaderboardPeriod period, ColiseumStat stat) {
        super(6 * 9);
        this.arenaId = arenaId;
        this.period = period;
        this.stat = stat;
    }
}
