/*
 * Lets an admin stop the arena game they are in: the game is found from the sender's UUID, its
 * arena data is looked up by the game's arena id, and both are handed to forceStop. Only the
 * not-in-game case produces a reply from this class; nothing is sent after forceStop returns.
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

public class ArenaForceStopCommand extends AbstractCommand {

    public ArenaForceStopCommand() {
        super("npcoliseum",
                List.of("admin", "stop"),
                List.of(),
                "quariria.coliseum.admin.arena",
                AllowSender.PLAYER);
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        Optional<ArenaGame> gameOpt = ArenaGameManager.findGameOf(player.getUniqueId());

        if (gameOpt.isEmpty()) {
            this.send(player, "quariria-project.coliseum.arena.game.message.not-in-game");
            return true;
        }

        // The game holds only the arena id, so the arena data is fetched from the manager right
        // before stopping.
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(gameOpt.get().getArenaId());

        gameOpt.get().forceStop(arena);

        return true;
    }

    private void send(Player player, String key) {
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate(key, player, Map.of())));
    }
}
