// Stand-in for the Paper API (stubs/): the server's plain state (plug-ins, scheduler, worlds,
// players, services, channels, mob goals, scoreboards, boss bars), the player joins, quits and
// commands it runs, and the ticks: scheduled tasks, then mob goals, then entities (effects, paths).
package stubs;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Runs plug-ins, players and ticks in-process on the thread that built it. After each join, quit
 * and tick it settles the scheduler, waiting up to ten seconds for async tasks to end, which
 * Paper's server does not wait for.
 */
public class StubServer implements Server {

    private static final Logger LOG = Logger.getLogger("Server");

    private final Thread mainThread = Thread.currentThread();
    private final StubPluginManager pluginManager = new StubPluginManager(this);
    private final StubScheduler scheduler = new StubScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Messenger messenger = new Messenger();
    private final StubConsole console = new StubConsole(this);
    private final Map<String, StubWorld> worlds = new ConcurrentHashMap<>();
    private final Map<UUID, StubPlayer> players = new ConcurrentHashMap<>();
    private final StubMobGoals mobGoals = new StubMobGoals();
    private final StubScoreboard mainScoreboard = new StubScoreboard();
    private final List<StubBossBar> bossBars = new CopyOnWriteArrayList<>();
    private final Map<NamespacedKey, Recipe> recipes = new ConcurrentHashMap<>();

    /**
     * The calling thread becomes the main thread.
     */
    public StubServer() {
        Bukkit.setServer(this);
        worlds.put("world", new StubWorld(this, "world"));
    }

    /**
     * A player joins with an offline-mode UUID (from the name); one who joined before comes back
     * with the same state.
     */
    public StubPlayer join(String name, Locale locale) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        StubPlayer player = players.computeIfAbsent(uuid,
                id -> new StubPlayer(this, id, name, locale, getWorld("world").getSpawnLocation()));
        player.setOnline(true);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        settle();
        return player;
    }

    public void quit(StubPlayer player) {
        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
        settle();
    }

    /**
     * Lets the async tasks end and runs the main-thread tasks due now.
     */
    public void settle() {
        scheduler.settle();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            mobGoals.tick();
            Stream.concat(worlds.values().stream().flatMap(world -> world.getStubEntities().stream()),
                    getOnlinePlayers().stream()).forEach(StubEntity::tick);
            settle();
        }
    }

    /**
     * Disables the plug-ins (they save their data) and stops the async pool.
     */
    public void stop() {
        settle();
        pluginManager.disablePlugins();
        settle();
        scheduler.shutdown();
    }

    @Override
    public Logger getLogger() {
        return LOG;
    }

    @Override
    public StubPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StubScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public Collection<StubPlayer> getOnlinePlayers() {
        return players.values().stream().filter(StubPlayer::isOnline).toList();
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    @Override
    public StubPlayer getPlayer(UUID uuid) {
        StubPlayer player = players.get(uuid);
        return player != null && player.isOnline() ? player : null;
    }

    @Override
    public StubPlayer getPlayer(String name) {
        StubPlayer exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        String prefix = name.toLowerCase(Locale.ROOT);
        return getOnlinePlayers().stream()
                .filter(player -> player.getName().toLowerCase(Locale.ROOT).startsWith(prefix))
                .min(Comparator.comparingInt(player -> player.getName().length()))
                .orElse(null);
    }

    @Override
    public StubPlayer getPlayerExact(String name) {
        return getOnlinePlayers().stream()
                .filter(player -> player.getName().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        StubPlayer player = players.get(uuid);
        return player != null ? player : new StubOfflinePlayer(uuid, null);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        return players.values().stream()
                .filter(player -> player.getName().equalsIgnoreCase(name))
                .findFirst()
                .map(player -> (OfflinePlayer) player)
                .orElseGet(() -> new StubOfflinePlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return List.copyOf(worlds.values());
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, Component title) {
        // Any size is accepted here, while Paper throws IllegalArgumentException unless the size
        // is a multiple of 9 from 9 to 54.
        return new StubInventory(holder, size, title);
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new StubInventory(holder, size, LegacyComponentSerializer.legacySection().deserialize(title));
    }

    @Override
    public StubConsole getConsoleSender() {
        return console;
    }

    /**
     * Runs "label args..." as the sender; an unknown label or an exception is reported to them.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase(Locale.ROOT);
        // Whatever comes before a colon is dropped without a check, so any prefix finds the
        // command. Paper matches only the owning plug-in's prefix.
        PluginCommand command = pluginManager.getCommand(label.substring(label.indexOf(':') + 1));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            // Paper's dispatchCommand passes such an exception on, wrapped in a CommandException,
            // instead of reporting it to the sender.
            LOG.log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    @Override
    public PlayerProfile createProfile(UUID uuid, String name) {
        return new StubProfile(uuid, name);
    }

    @Override
    public Entity getEntity(UUID uuid) {
        StubPlayer player = getPlayer(uuid);
        return player != null ? player : worlds.values().stream()
                .flatMap(world -> world.getStubEntities().stream())
                .filter(entity -> entity.getUniqueId().equals(uuid))
                .map(StubEntity::self)
                .findFirst().orElse(null);
    }

    @Override
    public StubMobGoals getMobGoals() {
        return mobGoals;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager() {
            @Override
            public Scoreboard getMainScoreboard() {
                return mainScoreboard;
            }

            @Override
            public Scoreboard getNewScoreboard() {
                return new StubScoreboard();
            }
        };
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        StubBossBar bar = new StubBossBar(title, color, style);
        bossBars.add(bar);
        return bar;
    }

    /**
     * The boss bars created so far.
     */
    public List<StubBossBar> getCreatedBossBars() {
        return List.copyOf(bossBars);
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        // Only shapeless recipes are accepted; any other kind fails this cast with
        // ClassCastException, while Paper takes every recipe type.
        NamespacedKey key = ((ShapelessRecipe) recipe).getKey();
        if (recipes.putIfAbsent(key, recipe) != null) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
        }
        return true;
    }

    @Override
    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    private record StubOfflinePlayer(UUID getUniqueId, String getName) implements OfflinePlayer {

        @Override
        public boolean isOnline() {
            return false;
        }

        @Override
        public Player getPlayer() {
            return null;
        }
    }
}
