/*
 * Reopens the team selection inventory for the arena game the sender is currently in, the same
 * menu the join command opens right after a successful join. A sender in no game gets the
 * not-in-game message instead. The command uses the join permission, so any player allowed to join
 * can also open this menu.
 */
package fr.quariria.np.coliseum.plugin.arena.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGame;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameManager;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaTeamSelectInventory;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaTeamCommand extends AbstractCommand {

    public ArenaTeamCommand() {
        super("npcoliseum",
                List.of("team"),
                List.of(),
                "quariria.coliseum.join",
                AllowSender.PLAYER);
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;

        Optional<ArenaGame> gameOpt = ArenaGameManager.findGameOf(player.getUniqueId());
        if (gameOpt.isEmpty()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                    ComponentUtils.translate("quariria-project.coliseum.arena.game.message.not-in-game", player, Map.of())));
            return true;
        }

        // The command takes no arguments, so the menu is always opened for the arena of the
        // sender's own game.
        ArenaTeamSelectInventory.open(player, gameOpt.get().getArenaId());
        return true;
    }
}
