/*
 * Routes the sender into the kit GUIs. With no id argument it opens page 0 of the kit list.
 * Otherwise it checks the id against the kit manager's loaded data, and it either sends a
 * not-found message or opens that kit's editor. Tab completion for the id reads the same loaded
 * data.
 */
package fr.quariria.np.coliseum.plugin.kit.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitEditInventory;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitListInventory;

import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Admin-only entry point to the kit GUIs ({@code quariria.coliseum.admin.kits}): without an id it opens the
 * kit list ({@link KitListInventory}), with an id it opens that kit's editor ({@link KitEditInventory}) directly.
 */
public class KitEditorCommand extends AbstractCommand {

    public KitEditorCommand() {
        super("npcoliseum", List.of("admin", "kits"), List.of(
            new ArgumentsCommand("id", ArgumentsCommandType.OPTIONAL, String.class, KitEditorCommand::completeKitId)
        ), "quariria.coliseum.admin.kits", AllowSender.PLAYER);
    }

    /**
     * Suggests loaded kit ids whose lowercase form starts with the lowercased typed text, so
     * typing "AR" offers "archer"; an empty argument matches every id.
     */
    private static List<String> completeKitId(String currentArg) {
        return NPColiseumPlugin.getKitManager().getData().keySet()
            .stream()
            .filter(id -> id.toLowerCase(Locale.ROOT).startsWith(currentArg.toLowerCase(Locale.ROOT)))
            .toList();
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        // The cast assumes a player sender, as requested with AllowSender.PLAYER in the
        // constructor.
        Player player = (Player) sender;

        // The id comes after the two subcommand words at index 2, so a length of 2 or less means
        // it was left out.
        if (args.length <= 2) {
            KitListInventory.open(player, 0);
            return true;
        }

        String id = args[2];
        // Unlike completion, this lookup is case-sensitive: "Archer" does not find a kit stored as
        // "archer".
        if (!NPColiseumPlugin.getKitManager().getData().containsKey(id)) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate("quariria-project.coliseum.kit.message.not-found", player)
            ));
            return true;
        }

        KitEditInventory.open(player, id);
        return true;
    }

}
