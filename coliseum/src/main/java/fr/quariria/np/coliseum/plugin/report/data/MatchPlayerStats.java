package fr.quariria.np.coliseum.plugin.report.data;

import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * The per-player scoreboard entry of a finished match. Only real participants get an entry; pure
 * spectators are never written here, not even as zero-filled rows.
 */
@Getter
@Setter
@Accessors(chain = true)
public class MatchPlayerStats {

    private UUID playerId;
    /**
     * May be null; the summary then leaves this row out of team totals and prints the player's
     * name without a team color.
     */
    private ArenaTeamColor team;
    private int points;
    private int mobKills;
    private int playerKills;
    private int deaths;
    /**
     * Stored as a double and shown with one decimal on summary pages, unlike the whole-number
     * counters above.
     */
    private double damageDealtToMobs;
    private double damageReceivedFromMobs;
    private String kitId;
    /** Whether this player's team won the match. */
    private boolean won;
    /** Whether this player topped this match's damage-dealt ranking. */
    private boolean topDamage;
}
