// Stand-in (stubs/) for WorldGuard: its flags and the "/rg flag <region> [-w <world>] <flag> [value]"
// command, which sets or (without a value) clears a flag of a region in the sender's world.
package stubs;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.flags.StringFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

/**
 * Registers a few WorldGuard flags and handles only the flag subcommand of rg.
 */
public final class StubWorldGuard {

    private StubWorldGuard() {
    }

    /**
     * Enables the stand-in under the name WorldGuard, with a few flags and the rg command.
     */
    static void enable(StubServer server) {
        HostPlugin plugin = new HostPlugin(host -> List.of(new StateFlag("pvp"), new StateFlag("mob-spawning"),
                new StateFlag("damage-animals"), new StateFlag("ghast-fireball"), new StringFlag("greeting"),
                new StringFlag("farewell")).forEach(WorldGuard.getInstance().getFlagRegistry()::register));
        PluginCommand rg = new PluginCommand("rg", List.of("region"), plugin);
        rg.setExecutor(StubWorldGuard::execute);
        server.getPluginManager().enable("WorldGuard", plugin, Map.of("rg", rg));
    }

    /**
     * No permission is checked and only the -w option is read, unlike WorldGuard's command, which
     * needs permission and takes further options such as -g for a group.
     */
    private static boolean execute(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 3 || !args[0].equalsIgnoreCase("flag")) {
            sender.sendMessage("Usage: /rg flag <id> [-w <world>] <flag> [<value>]");
            return true;
        }
        List<String> rest = Arrays.asList(args).subList(2, args.length);
        World world = sender instanceof Player player ? player.getWorld() : null;
        if (rest.size() > 1 && rest.get(0).equals("-w")) {
            world = Bukkit.getWorld(rest.get(1));
            rest = rest.subList(2, rest.size());
        }
        ProtectedRegion region = world == null ? null : WorldGuard.getInstance().getPlatform().getRegionContainer()
                .get(com.sk89q.worldedit.bukkit.BukkitAdapter.adapt(world)).getRegion(args[1]);
        if (region == null || rest.isEmpty()) {
            sender.sendMessage("No region could be found with the name of '" + args[1] + "'.");
            return true;
        }
        Flag<?> flag = WorldGuard.getInstance().getFlagRegistry().get(rest.get(0));
        if (flag == null) {
            sender.sendMessage("Unknown flag specified: " + rest.get(0));
            return true;
        }
        String value = String.join(" ", rest.subList(1, rest.size()));
        try {
            set(region, flag, value);
        } catch (IllegalArgumentException e) {
            sender.sendMessage("Invalid value for " + flag.getName() + ": " + value);
            return true;
        }
        sender.sendMessage(value.isEmpty() ? "Region flag " + flag.getName() + " removed from region '" + region.getId() + "'."
                : "Region flag " + flag.getName() + " set on '" + region.getId() + "' to '" + value + "'.");
        return true;
    }

    private static <T> void set(ProtectedRegion region, Flag<T> flag, String value) {
        region.setFlag(flag, value.isEmpty() ? null : flag.parseInput(value));
    }
}
