/*
 * Handles the player-only admin command that opens the mob editor menus. With no id it opens the
 * mob list at its first page. With an id it opens that mob's edit menu, or replies with a
 * translated not-found message.
 */
package fr.quariria.np.coliseum.plugin.mob.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEditInventory;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobListInventory;

import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MobEditorCommand extends AbstractCommand {

    public MobEditorCommand() {
        // Registered under npcoliseum with the sub-path admin mob, so the optional id arrives as
        // the third argument.
        super(
                "npcoliseum",
                List.of("admin", "mob"),
                List.of(new ArgumentsCommand("id", ArgumentsCommandType.OPTIONAL, String.class, MobEditorCommand::completeMobId)),
                "quariria.coliseum.admin.mob",
                AllowSender.PLAYER
        );
    }

    /**
     * Offers loaded mob ids that start with the typed text, ignoring case on both sides, so gOb
     * offers Goblin; an empty argument offers every id.
     */
    private static List<String> completeMobId(String currentArg) {
        return NPColiseumPlugin.getMobManager().getData().keySet().stream()
                .filter(id -> id.toLowerCase(Locale.ROOT).startsWith(currentArg.toLowerCase(Locale.ROOT)))
                .toList();
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;

        // args[0] and args[1] hold the admin and mob words, so a length of 2 or less means no id
        // was typed.
        if (args.length <= 2) {
            MobListInventory.open(player, 0);
            return true;
        }

        String id = args[2];
        // The lookup is exact, so unlike completion, goblin does not find Goblin.
        if (!NPColiseumPlugin.getMobManager().getData().containsKey(id)) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.not-found", player)));
            return true;
        }

        MobEditInventory.open(player, id);
        return true;
    }
}
