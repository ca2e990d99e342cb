package fr.quariria.np.coliseum.plugin.leaderboard;

import java.util.concurrent.TimeUnit;

/**
 * Time window selector for leaderboards. Values are filtered by match
 * completion time: a match counts for a period when its {@code finishedAt}
 * timestamp falls inside it.
 */
public enum LeaderboardPeriod {
    DAY_1(1),
    DAY_7(7),
    DAY_30(30),
    /**
     * Negative days mean there is no lower bound.
     */
    ALL_TIME(-1);

    private final int days;

    LeaderboardPeriod(int days) {
        this.days = days;
    }

    /**
     * @return the earliest finish time included in this period, or
     * {@link Long#MIN_VALUE} for {@link #ALL_TIME}.
     */
    public long cutoffMillis(long now) {
        // DAY_7 gives now minus 604,800,000 ms. ALL_TIME gives a value that no finish time can
        // fall below.
        return days < 0 ? Long.MIN_VALUE : now - TimeUnit.DAYS.toMillis(days);
    }
}
