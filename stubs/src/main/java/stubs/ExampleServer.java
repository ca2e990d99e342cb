// The example that does the server's part (stubs/): starts the stand-in server with the host
// plug-in stand-ins and every plug-in whose plugin.yml is on the class path, then reads console
// lines that act as players. The syntax is in the README.
package stubs;

import com.alessiodp.parties.api.Parties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.Indyuce.mmocore.api.player.PlayerData;
import net.luckperms.api.LuckPerms;
import kr.toxicity.model.api.BetterModel;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.PluginCommand;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.plugin.ServicePriority;

/**
 * Unlike a Paper server, which loads plug-in jars from its plugins folder, this one enables the
 * host plug-ins in code, in a fixed order, before the plug-ins found through plugin.yml on the
 * class path, and its console lines can act for online players as well as run commands.
 */
public final class ExampleServer {

    private ExampleServer() {
    }

    /**
     * A started server: the host stand-ins first, then the plug-ins from their plugin.yml files.
     */
    public static StubServer start() throws IOException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%6$s%n");
        StubServer server = new StubServer();
        StubEconomy economy = new StubEconomy();
        server.getPluginManager().enable("Vault", new HostPlugin(plugin -> server.getServicesManager()
                .register(Economy.class, economy, plugin, ServicePriority.Normal)), Map.of());
        StubParties parties = new StubParties();
        HostPlugin partiesPlugin = new HostPlugin(plugin -> Parties.setApi(parties));
        PluginCommand party = new PluginCommand("party", List.of(), partiesPlugin);
        party.setExecutor(parties);
        server.getPluginManager().enable("Parties", partiesPlugin, Map.of("party", party));
        server.getPluginManager().enable("MMOCore", new HostPlugin(plugin -> { }), Map.of());
        server.getPluginManager().enable("ProtocolLib", new HostPlugin(plugin -> { }), Map.of());
        server.getPluginManager().enable("LuckPerms", new HostPlugin(plugin -> server.getServicesManager()
                .register(LuckPerms.class, new StubLuckPerms().api(), plugin, ServicePriority.Normal)), Map.of());
        StubWorldGuard.enable(server);
        server.getPluginManager().enable("BetterModel",
                new HostPlugin(plugin -> BetterModel.load(Path.of("plugins", "BetterModel", "models"))), Map.of());
        // FastAsyncWorldEdit runs where its classes are on the class path (the example server and
        // the chisel tests), with WorldEdit's own code over a stand-in platform.
        if (Thread.currentThread().getContextClassLoader().getResource("com/sk89q/worldedit/WorldEdit.class") != null) {
            server.getPluginManager().enable("FastAsyncWorldEdit", new HostPlugin(plugin -> StubWorldEditPlatform.register()), Map.of());
        }
        server.getPluginManager().loadPlugins(Thread.currentThread().getContextClassLoader());
        server.settle();
        server.getLogger().info("Done");
        return server;
    }

    /**
     * A started server with no saved data. The tests start from here.
     */
    public static StubServer startFresh() throws IOException {
        wipe();
        return start();
    }

    /**
     * Deletes the plugins folder of the working directory, where the plug-ins keep their data.
     */
    public static void wipe() throws IOException {
        Path plugins = Path.of("plugins");
        if (Files.exists(plugins)) {
            try (Stream<Path> files = Files.walk(plugins)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            try {
                if (!run(server, line.trim())) {
                    break;
                }
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
        }
        server.stop();
        // WorldEdit's session timer is no daemon thread: the example ends here all the same.
        System.exit(0);
    }

    private static boolean run(StubServer server, String line) {
        String[] words = line.split(" +", 3);
        String rest = words.length > 2 ? words[2] : "";
        String[] args = rest.split(" +");
        switch (words[0]) {
            case "" -> {
            }
            // Unlike a Paper console, where stop is a command, stop ends the read loop here
            // without being dispatched; main then stops the server and exits.
            case "stop" -> {
                return false;
            }
            case "join" -> server.join(words[1], words.length > 2 ? Locale.forLanguageTag(rest) : Locale.US);
            case "quit" -> server.quit(player(server, words[1]));
            case "tick" -> server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "click" -> player(server, words[1]).click(Integer.parseInt(rest.split(" ")[0]),
                    clickType(rest.contains(" ") ? rest.split(" ")[1] : "left"));
            case "close" -> {
                player(server, words[1]).closeInventory();
                server.settle();
            }
            case "chat" -> player(server, words[1]).chat(rest);
            case "inv" -> printInventory(player(server, words[1]));
            case "block" -> block(server, args).setType(Material.valueOf(words[1]));
            case "rightclick" -> player(server, words[1]).rightClick(block(server, args));
            case "place" -> player(server, words[1]).place(block(server, args));
            case "break" -> player(server, words[1]).breakBlock(block(server, args));
            case "pick" -> player(server, words[1]).pickBlock(block(server, args));
            case "craft" -> player(server, words[1]).getInventory()
                    .addItem(server.getRecipe(NamespacedKey.fromString(rest)).getResult());
            case "give" -> player(server, words[1]).getInventory()
                    .addItem(new ItemStack(Material.valueOf(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1));
            case "money" -> ((StubEconomy) server.getServicesManager().getRegistration(Economy.class).getProvider())
                    .setBalance(player(server, words[1]), Double.parseDouble(rest));
            case "level" -> player(server, words[1]).setLevel(Integer.parseInt(rest));
            case "mmo" -> PlayerData.get(player(server, words[1])).setLevel(Integer.parseInt(rest));
            case "op" -> player(server, words[1]).setOp(true);
            default -> {
                // A Paper console takes a command with or without a leading slash, but here a line
                // goes to the console as a command only when it starts with a slash, and a line of
                // a player name followed by a slash command runs that command as the player.
                if (line.startsWith("/")) {
                    server.dispatchCommand(server.getConsoleSender(), line.substring(1));
                    server.settle();
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    player(server, words[0]).command(line.substring(line.indexOf('/') + 1));
                } else {
                    System.out.println("? unknown: " + line);
                }
            }
        }
        return true;
    }

    private static StubPlayer player(StubServer server, String name) {
        StubPlayer player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no online player " + name);
        }
        return player;
    }

    private static Block block(StubServer server, String[] xyz) {
        return server.getWorld("world").getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]),
                Integer.parseInt(xyz[2]));
    }

    private static ClickType clickType(String name) {
        return switch (name) {
            case "right" -> ClickType.RIGHT;
            case "shift" -> ClickType.SHIFT_LEFT;
            default -> ClickType.LEFT;
        };
    }

    private static void printInventory(StubPlayer player) {
        var view = player.getOpenInventory();
        // The crafting view of a player with no screen open has no title.
        var title = view.getTopInventory() instanceof StubInventory top ? top.title() : null;
        System.out.println("== " + (title != null ? StubCommandSender.plain(title) : player.getName()));
        ItemStack[] items = (title != null ? view.getTopInventory() : player.getInventory()).getContents();
        for (int slot = 0; slot < items.length; slot++) {
            ItemStack item = items[slot];
            if (item == null) {
                continue;
            }
            var meta = item.getItemMeta();
            String name = meta.hasDisplayName() ? " \"" + StubCommandSender.plain(meta.displayName()) + "\"" : "";
            String lore = meta.lore() == null ? "" : " " + Arrays.toString(meta.lore().stream().map(StubCommandSender::plain).toArray());
            String trim = meta instanceof ArmorMeta armor && armor.getTrim() != null ? " trim " + armor.getTrim().getMaterial().getKey() : "";
            System.out.println(slot + ": " + item.getType() + " x" + item.getAmount() + name + lore + trim);
        }
    }
}
