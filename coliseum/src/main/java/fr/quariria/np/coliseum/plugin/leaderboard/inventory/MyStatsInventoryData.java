/*
 * Holds the page state: the scope arena id and the period, with getters and setters generated by
 * Lombok. The fixed size of 54 passed to the base class gives six rows of nine slots.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;
import fr.quariria.np.coliseum.plugin.leaderboard.LeaderboardPeriod;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MyStatsInventoryData extends AbstractInventoryData {

    /** Scope: arena id, or null for the global aggregate. */
    private String arenaId;
    private LeaderboardPeriod period;

    public MyStatsInventoryData(String arenaId, LeaderboardPeriod period) {
        super(54);
        this.arenaId = arenaId;
        this.period = period;
    }

}
