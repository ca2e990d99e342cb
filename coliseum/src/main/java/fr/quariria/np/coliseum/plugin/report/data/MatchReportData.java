package fr.quariria.np.coliseum.plugin.report.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.np.core.utils.YamlComment;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * One coliseum match record: which arena was played, when, how far the waves got, and a per-player
 * scoreboard ({@link MatchPlayerStats}).
 *
 * <p>A player who only ever spectated is not a match participant and does not appear in {@link #players}
 * at all - not even with zero-filled stats.
 */
@Getter
@Setter
@Accessors(chain = true)
public class MatchReportData extends AbstractModuleData<String> {

    @YamlComment("Which arena this match was played on - the arena may have since been renamed/deleted, this is just the id it had at the time")
    private String arenaId = "";
    /**
     * The summary shows finishedAt minus startedAt as the duration, clamped to zero if negative.
     */
    @YamlComment("Epoch millis when the first wave actually launched (end of the pre-wave countdown)")
    private long startedAt;
    @YamlComment("Epoch millis when the match ended (victory, defeat, or an admin/crash shutdown mid-match)")
    private long finishedAt;
    /**
     * Shown as waveReached + 1, so a stored 2 reads as wave 3.
     */
    @YamlComment("Highest wave index reached (0-based) before the match ended")
    private int waveReached;
    /**
     * The summary copies this list before sorting, so rendering never reorders the stored rows.
     */
    @YamlComment("One entry per player who was a real combat participant at some point during this match - a player who stayed a pure spectator the whole time is never listed here")
    private List<MatchPlayerStats> players = new ArrayList<>();

}
