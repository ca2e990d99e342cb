/*
 * Builds per-player leaderboard statistics by scanning every stored match report on each call,
 * with no cache. aggregate filters reports by arena and finish time and folds each player row into
 * a PlayerAggregate. top, rankOf and aggregateOf each call aggregate and then sort or look up its
 * result, so every call costs one full pass over the reports.
 */
package fr.quariria.np.coliseum.plugin.leaderboard;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.report.data.MatchPlayerStats;
import fr.quariria.np.coliseum.plugin.report.data.MatchReportData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;

/**
 * Aggregation over {@link MatchReportData}. Stats are recomputed on demand
 * from the stored match reports.
 */
public final class LeaderboardService {
    private LeaderboardService() {
    }

    /**
     * Builds a cumulative profile for every player who participated in at
     * least one finished match on {@code arenaId} ({@code null} = every arena)
     * within {@code period}.
     */
    public static Map<UUID, PlayerAggregate> aggregate(String arenaId, LeaderboardPeriod period) {
        // ALL_TIME yields Long.MIN_VALUE, so no report is cut off. Otherwise, a report finishing
        // exactly at the cutoff is kept, because only earlier ones are skipped.
        long cutoff = period.cutoffMillis(System.currentTimeMillis());
        Map<UUID, PlayerAggregate> aggregates = new HashMap<>();

        for (MatchReportData report : NPColiseumPlugin.getMatchReportManager().getData().values()) {
            if (arenaId != null && !arenaId.equals(report.getArenaId())) {
                continue;
            }
            if (report.getFinishedAt() < cutoff) {
                continue;
            }
            // Clamped to zero so that a report whose start lies after its finish adds no negative
            // time.
            long duration = Math.max(0, report.getFinishedAt() - report.getStartedAt());

            for (MatchPlayerStats row : report.getPlayers()) {
                // Each row counts as one game for its player, so a player listed twice in one
                // report is counted twice. The wave and duration come from the report and are the
                // same for every player in it.
                PlayerAggregate aggregate = aggregates.computeIfAbsent(row.getPlayerId(), id -> new PlayerAggregate());
                aggregate.accumulate(
                        row.getPoints(), report.getWaveReached(), row.isWon(), duration,
                        row.getMobKills(), row.getPlayerKills(), row.getDeaths(),
                        row.getDamageDealtToMobs(), row.getDamageReceivedFromMobs(), row.getKitId());
                if (row.isTopDamage()) {
                    aggregate.addTopDamage();
                }
            }
        }
        return aggregates;
    }

    public record RankedEntry(UUID playerId, PlayerAggregate aggregate, double value) {
    }

    /**
     * The top {@code limit} players of {@code arenaId} (null = global) for
     * {@code period}, ordered by {@code stat} descending.
     */
    public static List<RankedEntry> top(String arenaId, LeaderboardPeriod period, ColiseumStat stat, int limit) {
        // Ties keep no defined order because entries come from a HashMap. For example, values 30,
        // 12 and 7 with limit 2 give 30 then 12.
        return aggregate(arenaId, period).entrySet().stream()
                                         .map(entry -> new RankedEntry(entry.getKey(), entry.getValue(), stat.extract(entry.getValue())))
                                         .sorted(Comparator.comparingDouble(RankedEntry::value).reversed())
                                         .limit(limit)
                                         .toList();
    }

    /** 1-based rank of {@code playerId} for {@code stat}, or empty if unranked. */
    public static OptionalInt rankOf(UUID playerId, String arenaId, LeaderboardPeriod period, ColiseumStat stat) {
        Map<UUID, PlayerAggregate> aggregates = aggregate(arenaId, period);
        if (!aggregates.containsKey(playerId)) {
            return OptionalInt.empty();
        }
        // Sorts all players by the stat in descending order and returns playerId's position plus
        // one. Equal values get distinct consecutive ranks in no defined order.
        List<Map.Entry<UUID, PlayerAggregate>> sorted = new ArrayList<>(aggregates.entrySet());
        sorted.sort(Comparator.<Map.Entry<UUID, PlayerAggregate>>comparingDouble(entry -> stat.extract(entry.getValue())).reversed());
        for (int i = 0; i < sorted.size(); i++) {
            if (sorted.get(i).getKey().equals(playerId)) {
                return OptionalInt.of(i + 1);
            }
        }
        return OptionalInt.empty();
    }

    public static Optional<PlayerAggregate> aggregateOf(UUID playerId, String arenaId, LeaderboardPeriod period) {
        // Empty when the player has no finished match that passes the arena and period filter.
        return Optional.ofNullable(aggregate(arenaId, period).get(playerId));
    }
}
