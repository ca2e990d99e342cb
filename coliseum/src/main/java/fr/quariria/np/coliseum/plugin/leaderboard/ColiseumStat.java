/*
 * Lists the statistics a leaderboard can show. Each one carries whether it can be ranked, how its
 * value is formatted, and a function that reads its number from a PlayerAggregate. Ranking code
 * calls extract on each aggregate and sorts by the result, and rankableValues returns only the
 * rankable constants, in declaration order.
 */
package fr.quariria.np.coliseum.plugin.leaderboard;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.ToDoubleFunction;

public enum ColiseumStat {
    POINTS_TOTAL(true, ValueKind.INT, PlayerAggregate::getTotalPoints),
    POINTS_AVERAGE(true, ValueKind.DECIMAL, PlayerAggregate::averagePoints),
    BEST_SCORE(true, ValueKind.INT, PlayerAggregate::getBestSinglePoints),
    /**
     * Ranks by the stored best wave plus one, so a stored 4 is compared and reported as 5.
     */
    BEST_WAVE(true, ValueKind.INT, aggregate -> aggregate.getBestWaveReached() + 1),
    WINS(true, ValueKind.INT, PlayerAggregate::getWins),
    /**
     * Yields a percentage from 0 to 100, not a fraction.
     */
    WIN_RATE(true, ValueKind.PERCENT, PlayerAggregate::winRate),
    GAMES_PLAYED(true, ValueKind.INT, PlayerAggregate::getGamesPlayed),
    TIME_TOTAL(true, ValueKind.DURATION, PlayerAggregate::getTotalDurationMillis),
    TIME_AVERAGE(true, ValueKind.DURATION, PlayerAggregate::averageDurationMillis),
    TIME_BEST(true, ValueKind.DURATION, PlayerAggregate::getBestDurationMillis),
    MOB_KILLS_TOTAL(true, ValueKind.INT, PlayerAggregate::getTotalMobKills),
    MOB_KILLS_AVERAGE(true, ValueKind.DECIMAL, PlayerAggregate::averageMobKills),
    PLAYER_KILLS_TOTAL(true, ValueKind.INT, PlayerAggregate::getTotalPlayerKills),
    PLAYER_KILLS_AVERAGE(true, ValueKind.DECIMAL, PlayerAggregate::averagePlayerKills),
    DEATHS_TOTAL(true, ValueKind.INT, PlayerAggregate::getTotalDeaths),
    KILL_DEATH_RATIO(true, ValueKind.DECIMAL, PlayerAggregate::killDeathRatio),
    TOP_DAMAGE_COUNT(true, ValueKind.INT, PlayerAggregate::getTopDamageCount),
    DAMAGE_DEALT_TOTAL(true, ValueKind.DECIMAL, PlayerAggregate::getTotalDamageDealt),
    DAMAGE_DEALT_AVERAGE(true, ValueKind.DECIMAL, PlayerAggregate::averageDamageDealt),
    DAMAGE_RECEIVED_TOTAL(true, ValueKind.DECIMAL, PlayerAggregate::getTotalDamageReceived),
    DAMAGE_RECEIVED_AVERAGE(true, ValueKind.DECIMAL, PlayerAggregate::averageDamageReceived),
    /**
     * Not rankable and has no extractor, so it is left out of RANKABLE_VALUES.
     */
    FAVORITE_KIT(false, ValueKind.TEXT, null);

    public enum ValueKind { INT, DECIMAL, PERCENT, DURATION, TEXT }

    /**
     * Computed once at class initialisation, after all constants exist, and the same array is
     * returned on every call.
     */
    private static final ColiseumStat[] RANKABLE_VALUES = Arrays.stream(values())
                                                                .filter(ColiseumStat::isRankable)
                                                                .toArray(ColiseumStat[]::new);

    private final boolean rankable;
    private final ValueKind valueKind;
    private final ToDoubleFunction<PlayerAggregate> extractor;

    ColiseumStat(boolean rankable, ValueKind valueKind, ToDoubleFunction<PlayerAggregate> extractor) {
        this.rankable = rankable;
        this.valueKind = valueKind;
        this.extractor = extractor;
    }

    public boolean isRankable() {
        return rankable;
    }

    public ValueKind getValueKind() {
        return valueKind;
    }

    /**
     * Numeric value of this stat for {@code aggregate}, used for ranking.
     */
    public double extract(PlayerAggregate aggregate) {
        return extractor.applyAsDouble(aggregate);
    }

    /**
     * Lower-cases the constant name and swaps underscores for hyphens; for example,
     * MOB_KILLS_AVERAGE becomes mob-kills-average.
     */
    public String getId() {
        return name().toLowerCase(Locale.ROOT).replace("_", "-");
    }

    public static ColiseumStat[] rankableValues() {
        return RANKABLE_VALUES;
    }
}
