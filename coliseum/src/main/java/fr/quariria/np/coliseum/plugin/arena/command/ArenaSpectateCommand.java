/*
 * Teleports a spectator to a player taking part in the same arena game. The sender must be in a
 * game and marked as a spectator in it; the target, named by the second argument, must be online
 * under that exact name and have an entry in that game's player-team map. Each failed check ends
 * with a translated message and no teleport.
 */
package fr.quariria.np.coliseum.plugin.arena.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGame;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameManager;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaSpectateCommand extends AbstractCommand {

    public ArenaSpectateCommand() {
        super("npcoliseum",
                List.of("spectate"),
                List.of(new ArgumentsCommand("player", ArgumentsCommandType.REQUIRED, Player.class)),
                "quariria.coliseum.spectate",
                AllowSender.PLAYER);
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;

        Optional<ArenaGame> gameOptional = ArenaGameManager.findGameOf(player.getUniqueId());
        if (gameOptional.isEmpty() || (!gameOptional.get().isSpectator(player.getUniqueId()))) {
            this.send(player, "quariria-project.coliseum.arena.game.message.not-spectator");
            return true;
        }

        // getPlayerExact matches the full name only, so a partial name like "Ste" yields null and
        // the invalid-target message.
        Player target = Bukkit.getPlayerExact(args[1]);
        ArenaGame game = gameOptional.get();
        if ((target == null) || (!game.getPlayerTeams().containsKey(target.getUniqueId()))) {
            this.send(player, "quariria-project.coliseum.arena.game.message.spectate-invalid-target");
            return true;
        }

        // A single teleport to where the target stands now; nothing in this command tracks the
        // target's later movement.
        player.teleport(target.getLocation());

        return true;
    }

    private void send(Player player, String key) {
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate(key, player, Map.of())));
    }
}
