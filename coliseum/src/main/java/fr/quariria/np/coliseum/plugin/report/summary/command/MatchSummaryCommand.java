/*
 * Shows a stored match report to a player, page by page, through the "summary" subcommand. The
 * report is looked up by its id in the match report manager's data; an unknown id gets a
 * translated not-found message. A known id is passed with the chosen page to MatchSummary.
 */
package fr.quariria.np.coliseum.plugin.report.summary.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.report.data.MatchReportData;
import fr.quariria.np.coliseum.plugin.report.summary.MatchSummary;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MatchSummaryCommand extends AbstractCommand {
    public MatchSummaryCommand() {
        // Registers "summary" under "npcoliseum", taking a required string id and an optional
        // integer page, behind a permission and for player senders only.
        super("npcoliseum", List.of("summary"), List.of(
                new ArgumentsCommand("id", ArgumentsCommandType.REQUIRED, String.class),
                new ArgumentsCommand("page", ArgumentsCommandType.OPTIONAL, Integer.class)
        ), "quariria.coliseum.summary", AllowSender.PLAYER);
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        // The cast relies on the player-only sender restriction set in the constructor.
        Player player = (Player) sender;

        // The id is read from args[1] and the page from args[2], so args[0] holds the subcommand
        // word.
        MatchReportData report = NPColiseumPlugin.getMatchReportManager().getData().get(args[1]);
        if (report == null) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.summary.not-found", player)));
            return true;
        }

        // A missing page becomes 1; a numeric page such as "0" or "-2" is passed on unchanged.
        int page = args.length > 2 ? parsePage(args[2]) : 1;
        MatchSummary.send(player, report, page);
        return true;
    }

    /**
     * Turns page text into a number, so "3" gives 3 while "abc" or "" falls back to 1.
     */
    private int parsePage(String raw) {
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
