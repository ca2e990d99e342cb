/*
 * Admin command that opens another player's stored ender chest for the sending player. It checks
 * for the name argument, resolves that name to a UUID, then builds page 0 of the ender-chest GUI
 * for that UUID and opens it once the inventory is ready.
 */
package fr.quariria.np.enderchest.plugin.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.enderchest.plugin.NPEnderChestPlugin;
import fr.quariria.np.enderchest.plugin.data.EnderChestManager;
import fr.quariria.np.enderchest.plugin.inventory.EnderChestInventory;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EnderChestAdminCommand extends AbstractCommand {

    private final EnderChestManager manager;

    public EnderChestAdminCommand(EnderChestManager manager) {
        super("npenderchest", List.of("admin", "view"),
                List.of(
                        new ArgumentsCommand("player", ArgumentsCommandType.REQUIRED, Player.class)
                ),
                "quariria.enderchest.admin", AllowSender.PLAYER);
        this.manager = manager;
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        // The cast relies on AllowSender.PLAYER limiting senders to players.
        final var player = (Player) sender;
        // args[0] and args[1] are the admin and view words, so the target name is args[2]. For
        // example, "admin view Steve" has length 3.
        if (args.length < 3) {
            PlatformUtils.send(player, NPEnderChestPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.plugin-core.missing-arg", player)));
            return true;
        }
        // Looking the player up as offline lets an admin view the chest of someone who is not
        // connected.
        final var target = Bukkit.getOfflinePlayer(args[2]);
        final var targetUuid = target.getUniqueId();
        new EnderChestInventory(
                this.manager, 0, targetUuid
        ).getInventory(player).bukkitSync(inventory -> {
            // If no inventory is produced, nothing opens and no message is sent.
            if (inventory != null) {
                player.openInventory(inventory);
            }
            // The callback has to return a value, so it returns null.
            return null;
        });

        return true;
    }
}
