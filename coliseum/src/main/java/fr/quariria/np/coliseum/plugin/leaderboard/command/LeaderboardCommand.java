/*
 * Opens the coliseum leaderboard menu for the player who runs the command. It starts with all
 * arenas (a null arena id), the all-time period and total points. The constructor hands the
 * command name, two lists, a permission node and a player-only sender setting to the base class.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.np.coliseum.plugin.leaderboard.ColiseumStat;
import fr.quariria.np.coliseum.plugin.leaderboard.LeaderboardPeriod;
import fr.quariria.np.coliseum.plugin.leaderboard.inventory.LeaderboardInventory;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LeaderboardCommand extends AbstractCommand {

    public LeaderboardCommand() {
        super("npcoliseum", List.of("leaderboard"), List.of(),
                "quariria.coliseum.leaderboard", AllowSender.PLAYER);
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        // The cast relies on the sender being a player, which is why the constructor passes
        // AllowSender.PLAYER.
        Player player = (Player) sender;
        LeaderboardInventory.open(player, null, LeaderboardPeriod.ALL_TIME, ColiseumStat.POINTS_TOTAL);
        return true;
    }
}
