/*
 * Builds one finished match report and checks what a player reads from it: the leaderboard screen
 * with its arena, period and stat toggles, the player's own values and ranks, and the chat summary
 * with its ranking pages. Both tests read the same players and report, set up once in playedMatch.
 */
package fr.quariria.np.coliseum.plugin;

import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.coliseum.plugin.report.data.MatchPlayerStats;
import fr.quariria.np.coliseum.plugin.report.data.MatchReportData;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.StubPlayer;

import static fr.quariria.np.coliseum.plugin.Screens.*;
import static org.junit.jupiter.api.Assertions.*;

class LeaderboardTest {

    /**
     * Static so the BeforeAll method can fill them once for both tests.
     */
    private static StubPlayer admin;
    private static StubPlayer bob;
    private static MatchReportData report;

    /**
     * One finished match on arena a1 ("&6The pit"): Admin (gold, the winners) 30 points, Bob (iron) 50 points.
     * Bob's client is French: the suite ships English only, so he reads English.
     */
    @BeforeAll
    static void playedMatch() throws Exception {
        admin = admin();
        bob = server().join("Bob", Locale.FRANCE);
        // The name carries the "&6" color code, yet every display checked below shows the plain
        // "The pit".
        NPColiseumPlugin.getArenaManager().createArena("a1").orElseThrow().setName("&6The pit");
        long now = System.currentTimeMillis();
        // 600_000 and 60_000 ms place the match between ten minutes and one minute ago, inside the
        // "Last day" period picked later.
        report = NPColiseumPlugin.getMatchReportManager().createReport("a1", now - 600_000, now - 60_000, 2, List.of(
                new MatchPlayerStats().setPlayerId(admin.getUniqueId()).setTeam(ArenaTeamColor.GOLD).setPoints(30).setWon(true),
                new MatchPlayerStats().setPlayerId(bob.getUniqueId()).setTeam(ArenaTeamColor.IRON).setPoints(50).setDeaths(1)));
    }

    @Test
    void leaderboardCyclesScopePeriodAndStatAndShowsMyStats() {
        bob.command("npcoliseum leaderboard");
        assertEquals("Leaderboard", title(bob));
        // Ranking is by points, highest first, so Bob's 50 comes before Admin's 30.
        assertTrue(lines(bob).containsAll(List.of("#1 Bob | Points Total: 50", "#2 Admin | Points Total: 30")));
        // Each click moves its toggle one step: all arenas to The pit, all time to last day, total
        // points to average points.
        click(bob, "Arena: All arenas");
        click(bob, "Period: All time");
        click(bob, "Stat: Points Total");
        // With one match each, a player's average equals his total, shown with one decimal.
        assertTrue(lines(bob).containsAll(List.of("Arena: The pit | Click to change", "Period: Last day | Click to change",
                "#1 Bob | Points Average: 50.0", "#2 Admin | Points Average: 30.0")));

        click(bob, "My stats");
        assertEquals("My stats", title(bob));
        // Bob has no win, so on Wins he ranks second behind the winning Admin.
        assertTrue(lines(bob).containsAll(List.of("Points Total | Value: 50 | Rank: #1", "Wins | Value: 0 | Rank: #2")));
    }

    @Test
    void summaryShowsTheOverviewAndEachRankingPage() {
        // Clearing the received messages keeps earlier output from satisfying the checks below.
        bob.getReceived().clear();
        bob.command("npcoliseum summary " + report.getUniqueDataId());
        assertTrue(bob.getReceived().containsAll(List.of("Arena: The pit", "Winner: Gold", "MVP: Bob (50)", "1. Iron 50", "2. Gold 30")));
        bob.getReceived().clear();
        // A number after the report id picks a ranking page; page 7 of 12 lists the players by
        // points.
        bob.command("npcoliseum summary " + report.getUniqueDataId() + " 7");
        assertTrue(bob.getReceived().containsAll(List.of("1. Bob 50", "2. Admin 30")));
        assertTrue(bob.getReceived().stream().anyMatch(line -> line.contains("Page 7/12")));
        // An unknown report id gets the missing-report message.
        bob.command("npcoliseum summary nope");
        assertEquals("[Coliseum] This match report does not exist.", lastMessage(bob));
    }
}
