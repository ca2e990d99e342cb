package fr.quariria.np.coliseum.plugin.report.summary;

import fr.quariria.np.coliseum.plugin.report.data.MatchPlayerStats;

import java.util.Locale;
import java.util.function.ToDoubleFunction;

/**
 * The stats shown one-per-page in {@link MatchSummary} - order here is the order pages render in.
 * Team-level pages sum the stat over a team's members; player-level pages rank the raw value directly.
 * Every stat is read straight from {@link MatchPlayerStats} - no derived metric is computed here.
 */
public enum MatchSummaryStat {

    /**
     * Declaration order is page order. Adding a constant adds one team page and one player page
     * and shifts every player page number.
     */
    POINTS(false, MatchPlayerStats::getPoints),
    MOB_KILLS(false, MatchPlayerStats::getMobKills),
    PLAYER_KILLS(false, MatchPlayerStats::getPlayerKills),
    DEATHS(false, MatchPlayerStats::getDeaths),
    DAMAGE_DEALT(true, MatchPlayerStats::getDamageDealtToMobs),
    DAMAGE_RECEIVED(true, MatchPlayerStats::getDamageReceivedFromMobs);

    private final boolean decimal;
    private final ToDoubleFunction<MatchPlayerStats> extractor;

    MatchSummaryStat(boolean decimal, ToDoubleFunction<MatchPlayerStats> extractor) {
        this.decimal = decimal;
        this.extractor = extractor;
    }

    public double extract(MatchPlayerStats row) {
        return this.extractor.applyAsDouble(row);
    }

    public String format(double value) {
        // Decimal stats show one decimal place with a dot, using Locale.ROOT. Counters are summed
        // as doubles and rounded back to whole numbers.
        return this.decimal ? String.format(Locale.ROOT, "%.1f", value) : String.valueOf(Math.round(value));
    }

    /** Stable lowercase id - also the segment of every per-stat translation key. */
    public String getId() {
        // For example, MOB_KILLS becomes "mob-kills". Renaming a constant changes its translation
        // key.
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }

}
