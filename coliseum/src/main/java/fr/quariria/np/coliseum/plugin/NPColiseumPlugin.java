/*
 * Boots the Coliseum game mode on a Bukkit server and exposes its shared state through static
 * fields with Lombok-generated static getters. enable() creates each data manager, registers it
 * with DataManager and stores it, then registers event listeners and commands, so every manager
 * field is assigned before any listener or command is registered. The two config managers are read
 * right after registration to cache their entry 0, and getInventoryItemConfig() later merges item
 * maps from the cached GUI config, so it depends on enable() having run. On disable, running games
 * are ended before DataManager saves.
 */
package fr.quariria.np.coliseum.plugin;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.command.CommandRegister;
import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.model.ColiseumConstants;
import fr.quariria.np.coliseum.plugin.arena.command.ArenaEditorCommand;
import fr.quariria.np.coliseum.plugin.arena.command.ArenaForceStartCommand;
import fr.quariria.np.coliseum.plugin.arena.command.ArenaForceStopCommand;
import fr.quariria.np.coliseum.plugin.arena.command.ArenaJoinCommand;
import fr.quariria.np.coliseum.plugin.arena.command.ArenaLeaveCommand;
import fr.quariria.np.coliseum.plugin.arena.command.ArenaSpectateCommand;
import fr.quariria.np.coliseum.plugin.arena.command.ArenaTeamCommand;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaManager;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameDeathListener;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameFreezeListener;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameFriendlyFireListener;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameManager;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameMobDamageListener;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameMobDeathListener;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameQuitListener;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameReconnectListener;
import fr.quariria.np.coliseum.plugin.arena.game.data.ArenaPendingRestoreManager;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorPaperChatListener;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorSpigotChatListener;
import fr.quariria.np.coliseum.plugin.data.ColiseumConfigData;
import fr.quariria.np.coliseum.plugin.data.ColiseumConfigManager;
import fr.quariria.np.coliseum.plugin.data.GuiConfigData;
import fr.quariria.np.coliseum.plugin.data.GuiConfigManager;
import fr.quariria.np.coliseum.plugin.icon.inventory.IconInventoryListener;
import fr.quariria.np.coliseum.plugin.kit.command.KitEditorCommand;
import fr.quariria.np.coliseum.plugin.kit.command.KitGiveCommand;
import fr.quariria.np.coliseum.plugin.kit.data.KitManager;
import fr.quariria.np.coliseum.plugin.kit.listener.KitEditorInventoryListener;
import fr.quariria.np.coliseum.plugin.kit.listener.KitEditorPaperChatListener;
import fr.quariria.np.coliseum.plugin.kit.listener.KitEditorSpigotChatListener;
import fr.quariria.np.coliseum.plugin.leaderboard.command.LeaderboardCommand;
import fr.quariria.np.coliseum.plugin.mob.ai.MobHostileListener;
import fr.quariria.np.coliseum.plugin.mob.command.MobEditorCommand;
import fr.quariria.np.coliseum.plugin.mob.command.MobSpawnCommand;
import fr.quariria.np.coliseum.plugin.mob.data.MobManager;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorInventoryListener;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorPaperChatListener;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorSpigotChatListener;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobDeathListener;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobGhastFireballListener;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobSunBurnListener;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponListener;
import fr.quariria.np.coliseum.plugin.report.data.MatchReportManager;
import fr.quariria.np.coliseum.plugin.report.summary.command.MatchSummaryCommand;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;

import org.bukkit.Bukkit;

/**
 * Point d'entrée du mode plugin Bukkit/Spigot de Coliseum.
 */
public final class NPColiseumPlugin extends AbstractProjectPlugin {

    /**
     * Set to this plugin as the first step of enable(); null until then, and not cleared in
     * onDisable().
     */
    public static NPColiseumPlugin INSTANCE;

    @Getter
    private static GuiConfigManager guiConfigManager;

    /**
     * Cached entry 0 of guiConfigManager, read once in enable(); getInventoryItemConfig() reads
     * its item maps, so it must be set first.
     */
    @Getter
    private static GuiConfigData guiConfigData;

    /**
     * Assigned and registered in enable() right after the GUI config manager.
     */
    @Getter
    private static ColiseumConfigManager coliseumConfigManager;

    /**
     * Cached entry 0 of coliseumConfigManager, read once in enable() and not refreshed afterwards.
     */
    @Getter
    private static ColiseumConfigData coliseumConfigData;

    /**
     * Manager de données des mobs (enregistré dans {@link DataManager}).
     */
    @Getter
    private static MobManager mobManager;

    /**
     * Manager de données des arènes (enregistré dans {@link DataManager}).
     */
    @Getter
    private static ArenaManager arenaManager;

    /**
     * Manager de données des kits (enregistré dans {@link DataManager}).
     */
    @Getter
    private static KitManager kitManager;

    /**
     * Created and registered with DataManager in enable(), after the kit manager; only stored
     * here, never read by this class.
     */
    @Getter
    private static ArenaPendingRestoreManager arenaPendingRestoreManager;

    /**
     * Last manager created in enable(); like the restore manager, it is only stored and registered
     * here.
     */
    @Getter
    private static MatchReportManager matchReportManager;

    /**
     * Hands this class to AbstractProjectPlugin; all setup waits until enable().
     */
    public NPColiseumPlugin() {

        super(NPColiseumPlugin.class);

    }

    /**
     * Fixed order: managers first, then platform-specific chat listeners, then shared listeners,
     * then commands.
     */
    @Override
    protected void enable() {
        // Set before anything else so INSTANCE is already available to every object constructed
        // later in this method.
        INSTANCE = this;

        guiConfigManager = new GuiConfigManager();
        DataManager.registerManager(guiConfigManager);
        // Entry 0 of this manager holds the GuiConfigData.
        guiConfigData = guiConfigManager.getData(0);

        coliseumConfigManager = new ColiseumConfigManager();
        DataManager.registerManager(coliseumConfigManager);
        // Same as above: entry 0 holds the ColiseumConfigData.
        coliseumConfigData = coliseumConfigManager.getData(0);

        // Unlike the two config managers, the mob, arena, kit, restore and report managers are
        // registered and stored without reading any entry here.
        mobManager = new MobManager();
        DataManager.registerManager(mobManager);

        arenaManager = new ArenaManager();
        DataManager.registerManager(arenaManager);

        kitManager = new KitManager();
        DataManager.registerManager(kitManager);

        arenaPendingRestoreManager = new ArenaPendingRestoreManager();
        DataManager.registerManager(arenaPendingRestoreManager);

        matchReportManager = new MatchReportManager();
        DataManager.registerManager(matchReportManager);

        // Exactly one set of three editor chat listeners is registered: the Paper ones on Paper,
        // the Spigot ones otherwise, so the two sets never run together.
        if (PlatformUtils.isPaper()) {

            Bukkit.getServer().getPluginManager().registerEvents(new MobEditorPaperChatListener(), this);
            Bukkit.getServer().getPluginManager().registerEvents(new ArenaEditorPaperChatListener(), this);
            Bukkit.getServer().getPluginManager().registerEvents(new KitEditorPaperChatListener(), this);

        } else {

            Bukkit.getServer().getPluginManager().registerEvents(new MobEditorSpigotChatListener(), this);
            Bukkit.getServer().getPluginManager().registerEvents(new ArenaEditorSpigotChatListener(), this);
            Bukkit.getServer().getPluginManager().registerEvents(new KitEditorSpigotChatListener(), this);

        }

        // Registered on every platform, each as a single new instance bound to this plugin.
        Bukkit.getServer().getPluginManager().registerEvents(new MobEditorInventoryListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new KitEditorInventoryListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new IconInventoryListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MobDeathListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MobGhastFireballListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MobSunBurnListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MobHostileListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MobWeaponListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArenaGameMobDeathListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArenaGameMobDamageListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArenaGameQuitListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArenaGameFreezeListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArenaGameDeathListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArenaGameFriendlyFireListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArenaGameReconnectListener(), this);

        // Each command object is created once and registered against this plugin through
        // CommandRegister.
        CommandRegister.registerCommand(new MobEditorCommand(), this);
        CommandRegister.registerCommand(new MobSpawnCommand(), this);
        CommandRegister.registerCommand(new ArenaEditorCommand(), this);
        CommandRegister.registerCommand(new ArenaForceStartCommand(), this);
        CommandRegister.registerCommand(new ArenaForceStopCommand(), this);
        CommandRegister.registerCommand(new ArenaJoinCommand(), this);
        CommandRegister.registerCommand(new ArenaLeaveCommand(), this);
        CommandRegister.registerCommand(new ArenaTeamCommand(), this);
        CommandRegister.registerCommand(new ArenaSpectateCommand(), this);
        CommandRegister.registerCommand(new KitEditorCommand(), this);
        CommandRegister.registerCommand(new KitGiveCommand(), this);
        CommandRegister.registerCommand(new LeaderboardCommand(), this);
        CommandRegister.registerCommand(new MatchSummaryCommand(), this);

    }

    /**
     * Always empty: no mod version is reported in this plugin mode.
     */
    @Override
    public Optional<String> getModVersion() {

        return Optional.empty();

    }

    /**
     * Returns the shared constant, so every instance reports the same name.
     */
    @Override
    public String getPluginName() {

        return ColiseumConstants.PLUGIN_NAME;

    }

    /**
     * Flattens the seven GUI item maps of guiConfigData into one map; putAll overwrites, so if a
     * key appears in two maps the later one wins, e.g. a key in both the mobs and icon maps ends
     * up with the icon map's config.
     */
    @Override
    protected Map<? extends PluginConfigType, InventoryItemConfig> getInventoryItemConfig() {

        // LinkedHashMap keeps entries in the order they are added, mobs first and icon last.
        final Map<PluginConfigType, InventoryItemConfig> merged = new LinkedHashMap<>();
        merged.putAll(guiConfigData.getMobsInventoryItems());
        merged.putAll(guiConfigData.getArenaInventoryItems());
        merged.putAll(guiConfigData.getGameInventoryItems());
        merged.putAll(guiConfigData.getKitInventoryItems());
        merged.putAll(guiConfigData.getEffectInventoryItems());
        merged.putAll(guiConfigData.getLeaderboardInventoryItems());
        merged.putAll(guiConfigData.getIconInventoryItems());
        // A new map on each call, so a caller that adds or removes entries leaves guiConfigData's
        // own maps untouched.
        return merged;

    }

    /**
     * Games are ended first, so anything endAllForShutdown changes is in place before DataManager
     * saves.
     */
    @Override
    public void onDisable() {

        ArenaGameManager.endAllForShutdown();
        DataManager.saveDataSync();

    }

}
