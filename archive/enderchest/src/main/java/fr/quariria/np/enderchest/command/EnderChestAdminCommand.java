/*
 * Lets a player holding the admin permission open another player's ender chest at its first page,
 * finding the target by name.
 */
package fr.quariria.np.enderchest.command;

import fr.quariria.np.enderchest.NPEnderChest;
import fr.quariria.np.enderchest.data.EnderChestManager;
import fr.quariria.np.enderchest.inventory.EnderChestInventory;
import fr.quariria.pluginCore.command.AbstractCommand;
import fr.quariria.pluginCore.command.AllowSender;
import fr.quariria.pluginCore.command.ArgumentsCommand;
import fr.quariria.pluginCore.command.ArgumentsCommandType;
import fr.quariria.pluginCore.utils.ComponentUtils;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EnderChestAdminCommand extends AbstractCommand {

    private final EnderChestManager manager;

    public EnderChestAdminCommand(EnderChestManager manager) {
        // Registers npenderchest with the admin and view path and one required player argument,
        // declared for player senders only.
        super("npenderchest", List.of("admin", "view"), List.of(new ArgumentsCommand("player", ArgumentsCommandType.REQUIRED, Player.class)), "quariria.enderchest.admin", AllowSender.PLAYER);
        this.manager = manager;
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        // The cast assumes a player sender, matching AllowSender.PLAYER.
        Player player = (Player) sender;
        // Arguments arrive as admin, view and the name, so fewer than three means the target name
        // is missing, and a translated error is sent instead of opening anything.
        if (args.length < 3) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.plugin-core.missing-arg", player)));
            return true;
        }

        // The name is resolved to an offline player, so the chests of players who are not online
        // can still be viewed; only the UUID is used.
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[2]);
        UUID targetUuid = target.getUniqueId();

        // Page 0 is the first page, and the callback given to bukkitSync opens the view only when
        // the built inventory is not null.
        new EnderChestInventory(manager, 0, targetUuid).getInventory(player).bukkitSync(inventory -> {
            if (inventory != null)
                player.openInventory(inventory);
            return null;
        });

        return true;
    }

}
