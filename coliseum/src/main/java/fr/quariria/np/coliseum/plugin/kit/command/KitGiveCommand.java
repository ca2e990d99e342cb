/*
 * Gives a kit to the sending admin. The required id is looked up in the kit manager's loaded data.
 * A missing kit yields a not-found message, and an existing one is applied to the player before a
 * confirmation naming the id is sent. Ids are tab-completed from the same data.
 */
package fr.quariria.np.coliseum.plugin.kit.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Admin-only ({@code quariria.coliseum.admin.kits}) command that applies one kit to the sender
 * ({@link KitData#applyTo}, which overwrites their inventory and potion effects) -
 * {@code /npcoliseum admin givekit <id>}
 */
public class KitGiveCommand extends AbstractCommand {

    public KitGiveCommand() {
        super("npcoliseum", List.of("admin", "givekit"), List.of(
            new ArgumentsCommand("id", ArgumentsCommandType.REQUIRED, String.class, KitGiveCommand::completeKitId)
        ), "quariria.coliseum.admin.kits", AllowSender.PLAYER);
    }

    /**
     * Case-insensitive prefix match over the loaded kit ids, using Locale.ROOT for both sides; an
     * empty argument returns them all.
     */
    private static List<String> completeKitId(String currentArg) {
        return NPColiseumPlugin.getKitManager().getData().keySet()
            .stream()
            .filter(id -> id.toLowerCase(Locale.ROOT).startsWith(currentArg.toLowerCase(Locale.ROOT)))
            .toList();
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        // Index 2 follows the two subcommand words "admin" and "givekit".
        String id = args[2];

        // Exact, case-sensitive lookup; null here means no kit is stored under this id.
        KitData kit = NPColiseumPlugin.getKitManager().getData().get(id);
        if (kit == null) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate("quariria-project.coliseum.kit.message.not-found", player)
            ));
            return true;
        }

        // Replaces the player's whole inventory and every active potion effect with the kit's.
        kit.applyTo(player);
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
            ComponentUtils.translate("quariria-project.coliseum.kit.message.given", player, Map.of(
                "id", Component.text(id)
            ))
        ));
        return true;
    }

}
