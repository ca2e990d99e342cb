/*
 * Renders a finished match report as chat pages for one viewer. send maps the page number to a
 * stat and to a team or player ranking. It prints the body between a header and a footer that link
 * to the neighbouring pages through the summary command, and adds the match overview on page 1
 * only. Team pages sum the stat per team colour, player pages sort every row, and both number
 * entries with the same competition ranking. sendAll opens page 1 for each online recipient, and
 * all text is a translation key under one prefix, resolved for the viewer.
 */
package fr.quariria.np.coliseum.plugin.report.summary;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PaginationUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.coliseum.plugin.leaderboard.inventory.LeaderboardItems;
import fr.quariria.np.coliseum.plugin.report.data.MatchPlayerStats;
import fr.quariria.np.coliseum.plugin.report.data.MatchReportData;
import fr.quariria.np.core.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.JoinConfiguration;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Paginated per-match summary - renders a finished {@link MatchReportData} as rankings for one stat at a
 * time: the first half of the pages ranks teams, the second half ranks participants.
 */
public final class MatchSummary {

    /**
     * Section-sign serializer that turns a team colour code glued to a name into a coloured
     * component.
     */
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();
    /**
     * Cached enum values; their order decides which stat each page shows.
     */
    private static final MatchSummaryStat[] STATS = MatchSummaryStat.values();
    /** Top rows shown on a player ranking - a viewer ranked below them gets their own row appended after an ellipsis. */
    private static final int MAX_PLAYER_ENTRIES = 10;
    private static final String KEY_PREFIX = "quariria-project.coliseum.summary.";
    private static final String HELP_PREFIX = "quariria-project.plugin-core.help.";

    private MatchSummary() {}

    /** One team page and one player page per stat. */
    private static final int STATS_COUNT = STATS.length;

    public static int pageCount() {
        // With the six stats this gives twelve pages: 1 to 6 rank teams, 7 to 12 rank players.
        return STATS_COUNT * 2;
    }

    /**
     * Sends page 1 (match overview + points team ranking) to every player in {@code recipients} that is
     * online right now; offline recipients are skipped.
     */
    public static void sendAll(MatchReportData report, Collection<UUID> recipients) {
        for (UUID recipientId : recipients) {
            // Bukkit returns null for a player who is not online, so those recipients get nothing.
            Player recipient = Bukkit.getPlayer(recipientId);
            if (recipient != null) {
                send(recipient, report, 1);
            }
        }
    }

    /**
     * Sends {@code page} (clamped to {@code [1, pageCount()]}) of the match summary to {@code viewer}:
     * the match overview on page 1 only, then the team or player ranking for the page's stat, framed by
     * a header and a footer with prev/next navigation ({@code /npcoliseum summary <matchId> <page>}).
     */
    public static void send(Player viewer, MatchReportData report, int page) {
        int maxPages = pageCount();
        // Out-of-range requests land on the nearest page, e.g. 0 becomes 1 and 99 becomes 12.
        int clampedPage = Math.clamp(page, 1, maxPages);
        boolean teamPage = clampedPage <= STATS_COUNT;
        // Team and player halves reuse the same stat order, e.g. page 8 is a player page (8 > 6)
        // for index (8 - 1) % 6 = 1, MOB_KILLS.
        MatchSummaryStat stat = STATS[(clampedPage - 1) % STATS_COUNT];
        String title = translate(viewer, teamPage ? "title.team" : "title.player",
                Map.of("stat", ComponentUtils.translate(KEY_PREFIX + "stat." + stat.getId(), viewer)));

        // The header and footer share the same title and navigation, so the ranking body is framed
        // by two matching lines.
        PlatformUtils.send(viewer, buildFooter(viewer, report, clampedPage, maxPages, title, true));
        if (clampedPage == 1) {
            sendOverview(viewer, report);
        }
        if (teamPage) {
            sendTeamRanking(viewer, report, stat);
        } else {
            sendPlayerRanking(viewer, report, stat);
        }
        PlatformUtils.send(viewer, buildFooter(viewer, report, clampedPage, maxPages, title, false));
    }

    private static void sendOverview(Player viewer, MatchReportData report) {
        // The arena may have been deleted or renamed since the match, so a missing or blank name
        // falls back to the id stored in the report.
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(report.getArenaId());
        String arenaName = arena == null || arena.getName() == null || arena.getName().isBlank()
                ? report.getArenaId() : arena.getName();
        sendLine(viewer, "overview.arena", Map.of("arena", LegacyComponentSerializer.legacyAmpersand().deserialize(arenaName)));
        // Shows "?" when the arena is gone; the max keeps an arena with no waves from showing a
        // total of 0.
        String waveTotal = arena == null ? "?" : String.valueOf(Math.max(arena.getWaves().size(), 1));
        // waveReached is 0-based, so a stored 4 is shown as wave 5.
        sendLine(viewer, "overview.wave", Map.of("wave", Component.text(report.getWaveReached() + 1),
                "total", Component.text(waveTotal)));
        sendLine(viewer, "overview.duration", Map.of("duration",
                Component.text(LeaderboardItems.formatDuration(Math.max(0L, report.getFinishedAt() - report.getStartedAt())))));
        // Several winning teams are joined with commas; if no row is flagged as won, the "none"
        // key is shown.
        List<Component> victorTeams = report.getPlayers().stream()
                .filter(MatchPlayerStats::isWon)
                .map(MatchPlayerStats::getTeam)
                .distinct()
                .map(MatchSummary::teamName)
                .toList();
        sendLine(viewer, "overview.winner", Map.of("team", victorTeams.isEmpty()
                ? ComponentUtils.translate(KEY_PREFIX + "none", viewer)
                : Component.join(JoinConfiguration.commas(true), victorTeams)));
        // MVP is the highest points total among rows above zero, and on a tie the row listed first
        // is kept. A match where nobody scored shows "none" with 0 points.
        report.getPlayers().stream()
                .filter(row -> row.getPoints() > 0)
                .max(java.util.Comparator.comparingInt(MatchPlayerStats::getPoints))
                .ifPresentOrElse(
                        mvp -> sendLine(viewer, "overview.mvp", Map.of("name", Component.text(playerName(mvp.getPlayerId())),
                                "points", Component.text(mvp.getPoints()))),
                        () -> sendLine(viewer, "overview.mvp", Map.of("name", ComponentUtils.translate(KEY_PREFIX + "none", viewer), "points", Component.text(0))));
        // Blank line separating the overview from the ranking below it.
        PlatformUtils.send(viewer, Component.empty());
    }

    private static void sendTeamRanking(Player viewer, MatchReportData report, MatchSummaryStat stat) {
        // Rows without a team are left out. Members are summed per colour, e.g. two red players
        // with 30 and 12 points give red 42.
        Map<ArenaTeamColor, Double> totals = new EnumMap<>(ArenaTeamColor.class);
        for (MatchPlayerStats row : report.getPlayers()) {
            if (row.getTeam() != null) {
                totals.merge(row.getTeam(), stat.extract(row), Double::sum);
            }
        }
        // Reached when no row has a team, including a report with no players.
        if (totals.isEmpty()) {
            sendLine(viewer, "empty", Map.of());
            return;
        }
        // Stays null when the viewer was not a participant, so no team row gets the self style.
        ArenaTeamColor viewerTeam = report.getPlayers().stream()
                .filter(row -> viewer.getUniqueId().equals(row.getPlayerId()))
                .map(MatchPlayerStats::getTeam)
                .findFirst()
                .orElse(null);
        List<Map.Entry<ArenaTeamColor, Double>> ranking = new ArrayList<>(totals.entrySet());
        // Highest total first; the sort is stable, so tied teams keep the enum order the EnumMap
        // iterates in.
        ranking.sort(Map.Entry.<ArenaTeamColor, Double>comparingByValue().reversed());
        int[] ranks = competitionRanks(ranking.stream().map(Map.Entry::getValue).toList());
        for (int i = 0; i < ranking.size(); i++) {
            Map.Entry<ArenaTeamColor, Double> entry = ranking.get(i);
            // Enum constants are compared by identity.
            sendLine(viewer, entry.getKey() == viewerTeam ? "entry-self" : "entry", Map.of(
                    "rank", Component.text(ranks[i]),
                    "name", teamName(entry.getKey()),
                    "value", Component.text(stat.format(entry.getValue()))));
        }
    }

    private static void sendPlayerRanking(Player viewer, MatchReportData report, MatchSummaryStat stat) {
        // Copied so that sorting does not reorder the list stored in the report.
        List<MatchPlayerStats> ranking = new ArrayList<>(report.getPlayers());
        if (ranking.isEmpty()) {
            sendLine(viewer, "empty", Map.of());
            return;
        }
        // Highest value first; tied players keep their stored order because the sort is stable.
        ranking.sort(java.util.Comparator.comparingDouble(stat::extract).reversed());
        int[] ranks = competitionRanks(ranking.stream().map(stat::extract).toList());
        // Stays -1 when the viewer is not in the report, so no extra row is appended.
        int viewerIndex = -1;
        for (int i = 0; i < ranking.size(); i++) {
            MatchPlayerStats row = ranking.get(i);
            boolean self = viewer.getUniqueId().equals(row.getPlayerId());
            if (self) {
                viewerIndex = i;
            }
            // Only the first ten rows are printed, but the loop keeps going so a lower-ranked
            // viewer is still found.
            if (i < MAX_PLAYER_ENTRIES) {
                sendPlayerLine(viewer, row, stat, ranks[i], self);
            }
        }
        // E.g. a viewer at index 14 of 20 sees ten rows, an ellipsis, then their own row with
        // ranks[14].
        if (viewerIndex >= MAX_PLAYER_ENTRIES) {
            sendLine(viewer, "ellipsis", Map.of());
            sendPlayerLine(viewer, ranking.get(viewerIndex), stat, ranks[viewerIndex], true);
        }
    }

    private static void sendPlayerLine(Player viewer, MatchPlayerStats row, MatchSummaryStat stat, int rank, boolean self) {
        // Players with a team get their name prefixed with the team's colour code; players without
        // one get plain text.
        Component name = row.getTeam() == null
                ? Component.text(playerName(row.getPlayerId()))
                : LEGACY.deserialize(teamColorCode(row.getTeam()) + playerName(row.getPlayerId()));
        sendLine(viewer, self ? "entry-self" : "entry", Map.of(
                "rank", Component.text(rank),
                "name", name,
                "value", Component.text(stat.format(stat.extract(row)))));
    }

    /** Competition ranking ({@code 1, 2, 2, 4}): equal values share a rank, the next distinct value skips ahead by how many tied before it. */
    private static int[] competitionRanks(List<Double> sortedValues) {
        int[] ranks = new int[sortedValues.size()];
        for (int i = 0; i < ranks.length; i++) {
            // Expects values already sorted descending. Boxed Doubles are compared with equals,
            // e.g. 9, 9, 9, 2 gives ranks 1, 1, 1, 4.
            ranks[i] = i > 0 && sortedValues.get(i).equals(sortedValues.get(i - 1)) ? ranks[i - 1] : i + 1;
        }
        return ranks;
    }

    /**
     * The prev/next/page pagination line for one summary page, navigating via
     * {@code /npcoliseum summary <matchId> <page>}.
     *
     * @param header {@code true} to render the {@code header} key, {@code false} for {@code footer}.
     */
    private static Component buildFooter(Player viewer, MatchReportData report, int page, int maxPage, String title, boolean header) {
        // The trailing space lets a page number be appended. Next and previous are always page + 1
        // and page - 1, and send clamps any page that falls outside the range.
        String command = "/npcoliseum summary " + report.getUniqueDataId() + " ";
        return PaginationUtils.buildFooter(
                ComponentUtils.translateString(HELP_PREFIX + (header ? "header" : "footer"), viewer),
                ComponentUtils.translateString(HELP_PREFIX + "next-icon", viewer),
                ComponentUtils.translateString(HELP_PREFIX + "next-hover", viewer),
                ComponentUtils.translateString(HELP_PREFIX + "previous-icon", viewer),
                ComponentUtils.translateString(HELP_PREFIX + "previous-hover", viewer),
                ComponentUtils.translateString(HELP_PREFIX + "page", viewer),
                page, maxPage,
                command + (page + 1), command + (page - 1),
                title,
                ComponentUtils.translateString(HELP_PREFIX + "separator-char", viewer),
                ComponentUtils.translateString(HELP_PREFIX + "separator-color", viewer),
                300);
    }

    /** Resolves an {@link ArenaTeamColor}'s section-sign chat-color code from its {@code ChatColor}. */
    private static String teamColorCode(ArenaTeamColor team) {
        return team.toChatColor().toString();
    }

    private static Component teamName(ArenaTeamColor team) {
        // Builds the coloured team label from the enum constant's formatted name.
        return LEGACY.deserialize(teamColorCode(team) + Utils.formatEnumName(team.name()));
    }

    private static String playerName(java.util.UUID playerId) {
        org.bukkit.OfflinePlayer player = Bukkit.getOfflinePlayer(playerId);
        // When the server knows no name for the UUID, its first eight characters are shown
        // instead.
        return player.getName() != null ? player.getName() : playerId.toString().substring(0, 8);
    }

    private static void sendLine(Player viewer, String key, Map<String, Component> args) {
        // Each line is a separate chat message built from a prefixed key and its placeholders.
        PlatformUtils.send(viewer, ComponentUtils.translate(KEY_PREFIX + key, viewer, args));
    }

    private static String translate(Player viewer, String key, Map<String, Component> args) {
        // Unlike sendLine this returns a string, which is what the pagination title needs.
        return ComponentUtils.translateString(KEY_PREFIX + key, ComponentUtils.resolveLocale(viewer), args);
    }

}
