/*
 * Builds a separate scoreboard for each online participant and spectator of a game. Each board
 * holds coloured name teams and a sidebar of translated lines: wave progress, mobs left, the
 * viewer's points, a top-five ranking and team totals. refresh rebuilds everything.
 * refreshNameColors sets name colours only, and only while the game is not RUNNING. clear and
 * detach put players back on the main scoreboard. Nothing is cached, so every call creates new
 * boards.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.core.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public final class ArenaGameScoreboard {

    /**
     * Arena names use & colour codes and are converted to § codes, because the objective title is
     * passed as a legacy string.
     */
    private static final LegacyComponentSerializer LEGACY_AMPERSAND = LegacyComponentSerializer.legacyAmpersand();
    private static final LegacyComponentSerializer LEGACY_SECTION = LegacyComponentSerializer.legacySection();

    /**
     * Caps the ranking at five players, whatever the player count.
     */
    private static final int MAX_RANKING_ENTRIES = 5;
    /**
     * Each line key is this prefix plus a short name, e.g. "wave".
     */
    private static final String KEY_PREFIX = "quariria-project.coliseum.arena.game.scoreboard.";

    private ArenaGameScoreboard() {
    }

    public static void refresh(ArenaGame game, ArenaData arena) {
        for (UUID playerId : allParticipants(game)) {
            Player player = Bukkit.getPlayer(playerId);
            if (player != null) {
                applyTo(game, arena, player);
            }
        }
    }

    public static void clear(ArenaGame game) {
        Scoreboard main = Bukkit.getScoreboardManager().getMainScoreboard();
        for (UUID playerId : allParticipants(game)) {
            Player player = Bukkit.getPlayer(playerId);
            if (player != null) {
                player.setScoreboard(main);
            }
        }
    }

    public static void refreshNameColors(ArenaGame game) {
        // While RUNNING, refresh already applies name colours together with the sidebar; a
        // colours-only board set here would remove the sidebar.
        if (game.getState() == ArenaGameState.RUNNING) {
            return;
        }
        for (UUID playerId : allParticipants(game)) {
            Player player = Bukkit.getPlayer(playerId);
            if (player == null) {
                continue;
            }
            Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            applyNameColors(game, scoreboard);
            player.setScoreboard(scoreboard);
        }
    }

    public static void detach(Player player) {
        player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
    }

    private static void applyNameColors(ArenaGame game, Scoreboard scoreboard) {
        for (Map.Entry<UUID, ArenaTeamColor> entry : game.getPlayerTeams().entrySet()) {
            Player member = Bukkit.getPlayer(entry.getKey());
            if (member == null) {
                continue;
            }
            // Teams are named np_ plus the lower-case colour, e.g. RED becomes np_red. A team is
            // registered and coloured once per board, and later members are only added. Offline
            // members are skipped.
            String teamName = "np_" + entry.getValue().name().toLowerCase(Locale.ROOT);
            Team team = scoreboard.getTeam(teamName);
            if (team == null) {
                team = scoreboard.registerNewTeam(teamName);
                team.setColor(entry.getValue().toChatColor());
            }
            team.addEntry(member.getName());
        }
    }

    private static void applyTo(ArenaGame game, ArenaData arena, Player viewer) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        applyNameColors(game, scoreboard);

        Objective objective = scoreboard.registerNewObjective("arena", Criteria.DUMMY, title(game, arena));
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);

        List<String> lines = buildLines(game, arena, viewer);

        // Scores count down from the line count, so the first line gets the highest score and sits
        // at the top; e.g. 9 lines get scores 9 down to 1.
        int score = lines.size();
        for (String line : lines) {
            // The line text is the score entry, so lines must differ; blank() exists to keep the
            // empty lines apart.
            objective.getScore(line).setScore(score--);
        }
        viewer.setScoreboard(scoreboard);
    }

    private static String title(ArenaGame game, ArenaData arena) {
        // Falls back to the arena id when the name is null or blank.
        String name = arena.getName() != null && !arena.getName().isBlank() ? arena.getName() : game.getArenaId();
        return LEGACY_SECTION.serialize(LEGACY_AMPERSAND.deserialize(name));
    }

    private static List<String> buildLines(ArenaGame game, ArenaData arena, Player viewer) {
        Locale locale = ComponentUtils.resolveLocale(viewer);
        List<String> lines = new ArrayList<>();
        int blanks = 0;

        // Total is at least 1, so an arena with no waves shows 1/1. Current is the zero-based
        // index plus one, capped at the total; e.g. index 4 of 3 waves shows 3/3.
        int totalWaves = Math.max(arena.getWaves().size(), 1);
        int currentWave = Math.min(game.getCurrentWaveIndex() + 1, totalWaves);

        lines.add(translate(locale, "wave", Map.of("current", Component.text(currentWave), "total", Component.text(totalWaves))));
        lines.add(translate(locale, "mobs-remaining", Map.of("count", Component.text(game.getAliveMobCount()))));
        lines.add(blank(blanks++));

        // A viewer with no points entry, such as a spectator, sees 0.
        int ownPoints = game.getPlayerPoints().getOrDefault(viewer.getUniqueId(), 0);
        lines.add(translate(locale, "your-points", Map.of("points", Component.text(ownPoints))));
        lines.add(blank(blanks++));

        lines.add(translate(locale, "ranking-title", Map.of()));
        List<Map.Entry<UUID, Integer>> ranking = new ArrayList<>(game.getPlayerPoints().entrySet());
        // Sorted by points, highest first.
        ranking.sort(Map.Entry.<UUID, Integer>comparingByValue().reversed());

        if (!ranking.isEmpty()) {
            int rank = 1;
            for (Map.Entry<UUID, Integer> entry : ranking) {
                if (rank > MAX_RANKING_ENTRIES) {
                    break;
                }
                Player ranked = Bukkit.getPlayer(entry.getKey());
                // Offline players are shown by the first 8 characters of their UUID.
                String name = ranked != null ? ranked.getName() : entry.getKey().toString().substring(0, 8);
                lines.add(translate(locale, "ranking-entry", Map.of(
                        "rank", Component.text(rank), "name", Component.text(name), "points", Component.text(entry.getValue()))));
                rank++;
            }
        } else {
            lines.add(translate(locale, "ranking-empty", Map.of()));
        }

        Map<ArenaTeamColor, Integer> teamPoints = game.getTeamPoints();
        // The team section, with its spacer, appears only when at least one team has points.
        if (!teamPoints.isEmpty()) {
            lines.add(blank(blanks++));
            lines.add(translate(locale, "teams-title", Map.of()));
            teamPoints.entrySet().stream()
                    .sorted(Map.Entry.<ArenaTeamColor, Integer>comparingByValue().reversed())
                    .forEach(entry -> lines.add(translate(locale, "team-entry", Map.of(
                            "team", Component.text(Utils.formatEnumName(entry.getKey().name())),
                            "points", Component.text(entry.getValue())))));
        }
        return lines;
    }

    private static String translate(Locale locale, String key, Map<String, Component> args) {
        return ComponentUtils.translateString(KEY_PREFIX + key, locale, args);
    }

    /**
     * blank(0) is one space, blank(1) two, and so on, so each spacer is a distinct score entry.
     */
    private static String blank(int index) {
        return " ".repeat(index + 1);
    }

    /**
     * Players come first, then spectators; the set drops ids that appear in both.
     */
    private static Set<UUID> allParticipants(ArenaGame game) {
        Set<UUID> all = new LinkedHashSet<>(game.getPlayerTeams().keySet());
        all.addAll(game.getSpectators());
        return all;
    }
}
