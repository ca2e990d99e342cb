/*
 * Handles the admin arena subcommand: with no id it opens the paged arena list at page 0, and with
 * an id it checks the id against the arena manager's data and opens the edit inventory for that
 * arena, or replies with a prefixed not-found message. The id argument is optional and
 * tab-completed from the same data keys, so the list, the completions and the existence check all
 * read the arenas loaded at the time of the call.
 */
package fr.quariria.np.coliseum.plugin.arena.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaEditInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaListInventory;

import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaEditorCommand extends AbstractCommand {

    public ArenaEditorCommand() {
        super("npcoliseum",
                List.of("admin", "arena"),
                List.of(
                        new ArgumentsCommand(
                                "id",
                                ArgumentsCommandType.OPTIONAL,
                                String.class,
                                ArenaEditorCommand::completeArenaId)),
                "quariria.coliseum.admin.arena",
                AllowSender.PLAYER);
    }

    /**
     * Suggests arena ids whose lowercase form starts with the lowercase typed text, using
     * Locale.ROOT so the match does not depend on the server locale; for example typing "Ar"
     * offers "arena1", and an empty argument matches every id.
     */
    private static List<String> completeArenaId(String currentArg) {

        return NPColiseumPlugin.getArenaManager().getData().keySet().stream()
                .filter(id -> id.toLowerCase(Locale.ROOT)
                        .startsWith(currentArg.toLowerCase(Locale.ROOT)))
                .toList();
    }

    @Override
    public boolean execute(
            CommandSender sender,
            Command command,
            String label,
            String[] args) {

        Player player = (Player) sender;

        // Two or fewer args means only the path words admin and arena were given, so the id, when
        // present, sits at index 2.
        if (args.length <= 2) {

            // /npcoliseum admin arena
            ArenaListInventory.open(player, 0);

            return true;
        }

        String id = args[2];

        // This lookup is exact and case-sensitive, unlike the completion above, so a differently
        // cased id is reported as not found.
        if (!NPColiseumPlugin.getArenaManager()
                .getData()
                .containsKey(id)) {

            PlatformUtils.send(
                    player,
                    NPColiseumPlugin.INSTANCE
                            .getCommandPrefix()
                            .append(
                                    ComponentUtils.translate(
                                            "quariria-project.coliseum.arena.message.not-found",
                                            player)));

            return true;
        }

        ArenaEditInventory.open(player, id);

        return true;
    }
}
