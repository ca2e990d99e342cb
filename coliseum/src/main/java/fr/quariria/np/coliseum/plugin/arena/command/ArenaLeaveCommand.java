/*
 * Removes the sender from the arena game they are in: the game is found by the player's UUID, the
 * arena data is fetched by the game's arena id, and both are passed to leave, after which a left
 * message is sent.
 */
package fr.quariria.np.coliseum.plugin.arena.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGame;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameManager;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaLeaveCommand extends AbstractCommand {

    public ArenaLeaveCommand() {
        super("npcoliseum",
                List.of("leave"),
                List.of(),
                "quariria.coliseum.leave",
                AllowSender.PLAYER);
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;

        Optional<ArenaGame> gameOpt = ArenaGameManager.findGameOf(player.getUniqueId());
        // A player in no game gets the not-in-game message and nothing else happens.
        if (gameOpt.isEmpty()) {
            this.send(player, "quariria-project.coliseum.arena.game.message.not-in-game");
            return true;
        }

        // leave returns nothing, so the left message below is sent whenever the player was found
        // in a game, whatever leave did.
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(gameOpt.get().getArenaId());
        gameOpt.get().leave(player, arena);
        this.send(player, "quariria-project.coliseum.arena.game.message.left");

        return true;
    }

    private void send(Player player, String key) {
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate(key, player, Map.of())));
    }
}
