/*
 * Puts a player into the game of the named arena and then opens team selection. Guards run in
 * order: the arena id must exist, the player must not already be in any game, and the availability
 * service must report the arena as open. Only then is a game fetched or created through the game
 * manager and join attempted. A failed join is mapped to a message and, if the game is left with
 * nobody in it, the game is removed from the manager again.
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
import fr.quariria.np.coliseum.plugin.arena.game.ArenaAvailabilityService;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGame;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameManager;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaTeamSelectInventory;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaJoinCommand extends AbstractCommand {

    public ArenaJoinCommand() {
        super("npcoliseum",
                List.of("join"),
                List.of(new ArgumentsCommand(
                        "id",
                        ArgumentsCommandType.REQUIRED,
                        String.class,
                        ArenaJoinCommand::completeArenaId)),
                "quariria.coliseum.join",
                AllowSender.PLAYER);
    }

    /**
     * Case-insensitive prefix completion over the loaded arena ids, lowercased with Locale.ROOT,
     * matching the same way as the editor command.
     */
    private static List<String> completeArenaId(String currentArg) {

        return NPColiseumPlugin.getArenaManager().getData().keySet().stream()
                .filter(id -> id.toLowerCase(Locale.ROOT).startsWith(currentArg.toLowerCase(Locale.ROOT)))
                .toList();
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {

        Player player = (Player) sender;
        // Index 1 follows the single path word join; the lookup below is exact, so "Arena1" and
        // "arena1" are different ids.
        String arenaId = args[1];

        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(arenaId);
        if (arena == null) {
            this.send(player, "quariria-project.coliseum.arena.message.not-found");
            return true;
        }

        // Checked before getOrCreate so that a player already in a game never causes a game to be
        // created for this arena.
        if (ArenaGameManager.findGameOf(player.getUniqueId()).isPresent()) {
            this.send(player, "quariria-project.coliseum.arena.game.message.already-in-game");
            return true;
        }

        if (!ArenaAvailabilityService.isCurrentlyOpen(arena)) {
            this.send(player, "quariria-project.coliseum.arena.game.message.closed");
            return true;
        }

        ArenaGame game = ArenaGameManager.getOrCreate(arenaId);
        Optional<ArenaGame.JoinFailure> failure = game.join(player, arena);

        if (failure.isPresent()) {
            // The enum switch has no default, so a new JoinFailure constant must get a key here
            // before the code compiles.
            String key = (switch (failure.get()) {
                case ALREADY_STARTED -> "quariria-project.coliseum.arena.game.message.already-started";
                case NOT_CONFIGURED -> "quariria-project.coliseum.arena.game.message.not-configured";
            });

            this.send(player, key);

            // An empty game after a failed join is removed, so a failed attempt does not leave an
            // empty game registered under this arena id.
            if (game.isEmpty()) {
                ArenaGameManager.remove(arenaId);
            }

            return true;
        }

        this.send(player, "quariria-project.coliseum.arena.game.message.joined", Map.of("id", Component.text(arenaId)));

        ArenaTeamSelectInventory.open(player, arenaId);

        return true;
    }

    private void send(Player player, String key) {
        this.send(player, key, Map.of());
    }

    private void send(Player player, String key, Map<String, Component> args) {
        PlatformUtils.send(
                player,
                NPColiseumPlugin.INSTANCE
                        .getCommandPrefix()
                        .append(ComponentUtils.translate(key, player, args)));
    }
}
