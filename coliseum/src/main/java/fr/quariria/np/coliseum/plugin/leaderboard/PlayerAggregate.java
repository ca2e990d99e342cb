/*
 * Accumulates one player's results across matches. LeaderboardService calls accumulate once per
 * match row and addTopDamage for rows flagged as top damage, and ColiseumStat then reads the
 * totals and derived averages. Averages divide by games played and return 0 when no game has been
 * added.
 */
package fr.quariria.np.coliseum.plugin.leaderboard;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * Cumulative profile of one player over a set of finished matches.
 */
public class PlayerAggregate {
    @Getter
    private int gamesPlayed;
    @Getter
    private int totalPoints;
    @Getter
    private int bestSinglePoints;
    @Getter
    private int bestWaveReached;
    @Getter
    private int wins;
    @Getter
    private long totalDurationMillis;
    @Getter
    private long bestDurationMillis;
    @Getter
    private int totalMobKills;
    @Getter
    private int totalPlayerKills;
    @Getter
    private int totalDeaths;
    @Getter
    private int topDamageCount;
    @Getter
    private double totalDamageDealt;
    @Getter
    private double totalDamageReceived;
    @Getter
    private final Map<String, Integer> kitUsageCounts = new HashMap<>();

    /**
     * Package-private, so only code in the leaderboard package adds matches. The best fields start
     * at zero and keep the maximum, so negative inputs never lower them; bestDurationMillis holds
     * the longest match, not the shortest.
     */
    void accumulate(int points, int waveReached, boolean won, long durationMillis,
                    int mobKills, int playerKills, int deaths, double damageDealt, double damageReceived, String kitId) {
        gamesPlayed++;
        totalPoints += points;
        bestSinglePoints = Math.max(bestSinglePoints, points);
        bestWaveReached = Math.max(bestWaveReached, waveReached);
        if (won) {
            wins++;
        }
        totalDurationMillis += durationMillis;
        bestDurationMillis = Math.max(bestDurationMillis, durationMillis);

        totalMobKills += mobKills;
        totalPlayerKills += playerKills;
        totalDeaths += deaths;
        totalDamageDealt += damageDealt;
        totalDamageReceived += damageReceived;

        // Null or blank kit ids add no usage, so a player whose rows have only such ids has no
        // favourite kit.
        if (kitId != null && !kitId.isBlank()) {
            kitUsageCounts.merge(kitId, 1, Integer::sum);
        }
    }

    void addTopDamage() {
        topDamageCount++;
    }

    public double averagePoints() {
        return gamesPlayed == 0 ? 0.0 : (double) totalPoints / gamesPlayed;
    }

    public double winRate() {
        // Scaled to a percentage; for example, 3 wins in 4 games gives 75.0.
        return gamesPlayed == 0 ? 0.0 : (double) wins / gamesPlayed * 100.0;
    }

    public double averageDurationMillis() {
        return gamesPlayed == 0 ? 0.0 : (double) totalDurationMillis / gamesPlayed;
    }

    public double averageMobKills() {
        return gamesPlayed == 0 ? 0.0 : (double) totalMobKills / gamesPlayed;
    }

    public double averagePlayerKills() {
        return gamesPlayed == 0 ? 0.0 : (double) totalPlayerKills / gamesPlayed;
    }

    /**
     * Mob kills per death. With zero deaths the raw kill count is returned
     * instead of an infinite ratio.
     */
    public double killDeathRatio() {
        // Counts mob kills only. For example, 10 kills and 4 deaths give 2.5, and 10 kills with no
        // deaths give 10.
        return totalDeaths == 0 ? totalMobKills : (double) totalMobKills / totalDeaths;
    }

    public double averageDamageDealt() {
        return gamesPlayed == 0 ? 0.0 : totalDamageDealt / gamesPlayed;
    }

    public double averageDamageReceived() {
        return gamesPlayed == 0 ? 0.0 : totalDamageReceived / gamesPlayed;
    }

    /** Most frequently played kit, or {@code null} when no kit was recorded. */
    public String favoriteKit() {
        // When counts are equal, the result depends on HashMap iteration order.
        return kitUsageCounts.entrySet().stream()
                             .max(Map.Entry.comparingByValue())
                             .map(Map.Entry::getKey)
                             .orElse(null);
    }
}
