// Stand-in for the Paper API (stubs/): the server, implemented by stubs.StubServer.
package org.bukkit;

import com.destroystokyo.paper.entity.ai.MobGoals;
import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import net.kyori.adventure.text.Component;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

    Logger getLogger();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();

    Messenger getMessenger();

    Collection<? extends Player> getOnlinePlayers();

    boolean isPrimaryThread();

    Player getPlayer(UUID uuid);

    /**
     * The online player whose name starts with the text, ignoring case; the closest length wins.
     */
    Player getPlayer(String name);

    Player getPlayerExact(String name);

    OfflinePlayer getOfflinePlayer(UUID uuid);

    /**
     * A name never seen gets an offline player with a name-derived UUID, as the real server does.
     */
    OfflinePlayer getOfflinePlayer(String name);

    World getWorld(String name);

    List<World> getWorlds();

    Inventory createInventory(InventoryHolder holder, int size, Component title);

    Inventory createInventory(InventoryHolder holder, int size, String title);

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    PlayerProfile createProfile(UUID uuid, String name);

    /**
     * An entity in any world, or an online player; null when none has that id.
     */
    Entity getEntity(UUID uuid);

    MobGoals getMobGoals();

    ScoreboardManager getScoreboardManager();

    BossBar createBossBar(String title, BarColor color, BarStyle style);

    /**
     * Throws IllegalStateException when a recipe of that key exists already.
     */
    boolean addRecipe(Recipe recipe);

    /**
     * The recipe of that key, or null.
     */
    Recipe getRecipe(NamespacedKey key);
}
