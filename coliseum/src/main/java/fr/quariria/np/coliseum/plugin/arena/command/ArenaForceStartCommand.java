/*
 * Lets an admin who is in an arena game force it to start after a delay given as the third
 * argument. Checks run in order: the sender must be in a game, the delay must parse as an int, and
 * the game's arena id must still resolve to arena data. Only then is forceStart called, and its
 * optional failure is mapped to a translated message. Every reply goes through the local send
 * helper, which puts the plugin's command prefix in front of the translated text.
 */
package fr.quariria.np.coliseum.plugin.arena.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGame;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameManager;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaForceStartCommand extends AbstractCommand {

    public ArenaForceStartCommand() {
        super("npcoliseum",
                List.of("admin", "start"),
                List.of(new ArgumentsCommand("delay", ArgumentsCommandType.REQUIRED, Integer.class)),
                "quariria.coliseum.admin.arena",
                AllowSender.PLAYER);
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        Optional<ArenaGame> gameOpt = ArenaGameManager.findGameOf(player.getUniqueId());

        if (gameOpt.isEmpty()) {
            this.send(player, "quariria-project.coliseum.arena.game.message.not-in-game", Map.of());
            return true;
        }

        int delay;
        try {
            // Index 2 follows the path words admin and start; a non-numeric value such as "5s"
            // throws and is answered with the invalid-delay message.
            delay = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            this.send(player, "quariria-project.coliseum.arena.game.message.invalid-delay", Map.of());
            return true;
        }

        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(gameOpt.get().getArenaId());
        if (arena == null) {
            this.send(player, "quariria-project.coliseum.arena.message.not-found", Map.of());
            return true;
        }

        Optional<ArenaGame.ForceStartFailure> failure = gameOpt.get().forceStart(arena, delay);
        if (failure.isPresent()) {
            // The switch expression has no default, so adding a ForceStartFailure constant will
            // not compile until a message key is mapped here.
            String key = switch (failure.get()) {
                case ALREADY_STARTED -> "quariria-project.coliseum.arena.game.message.already-started";
                case NO_COMBAT_PLAYERS -> "quariria-project.coliseum.arena.game.message.force-start-no-players";
            };
            this.send(player, key, Map.of());
            return true;
        }

        // Only the displayed delay is clamped at zero, so -3 is shown as 0 while forceStart
        // received -3 unchanged.
        this.send(player, "quariria-project.coliseum.arena.game.message.force-starting", Map.of("delay", Component.text(Math.max(0, delay))));

        return true;
    }

    private void send(Player player, String key, Map<String, Component> args) {
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate(key, player, args)));
    }
}
