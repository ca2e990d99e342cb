package fr.quariria.core.plugin;

import fr.quariria.core.plugin.customblock.CustomBlockChunkManager;
import fr.quariria.core.plugin.data.CoreConfigData;
import fr.quariria.core.plugin.data.CoreConfigManager;
import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.data.PlayerCoreManager;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryListener;
import fr.quariria.core.plugin.inventory.TemplateItemConfigType;
import fr.quariria.core.plugin.listener.PlayerJoinListener;
import fr.quariria.core.plugin.listener.PlayerQuitListener;
import fr.quariria.core.plugin.module.mod.ModModule;
import fr.quariria.core.plugin.utils.LanguageUtils;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * The core plugin: it owns the shared configuration, languages, data backends, GUI listener and
 * mod channel that every other plugin of the project relies on, so they all depend on it.
 */
public class NPCorePlugin extends AbstractProjectPlugin {

    /**
     * Set on construction, because CustomFuture reads it when first used.
     */
    public static AbstractProjectPlugin INSTANCE;
    /**
     * Folder of every file the project writes, relative to the server directory.
     */
    public static final Path PLUGIN_DIRECTORY = Path.of("plugins", "QuaririaProject");

    @Getter
    private static CoreConfigData configCore;
    private ModModule modModule;

    public NPCorePlugin() {
        super(NPCorePlugin.class);
        INSTANCE = this;
    }

    /**
     * Vault's economy when a plugin provides one, looked up at each call since providers may
     * register after the core.
     */
    public static Optional<Economy> getEconomy() {
        RegisteredServiceProvider<Economy> registration = Bukkit.getServicesManager().getRegistration(Economy.class);
        return Optional.ofNullable(registration).map(RegisteredServiceProvider::getProvider);
    }

    @Override
    public void onEnable() {
        // The configuration comes first: the languages loaded by super.onEnable read it.
        DataManager.registerManager(new CoreConfigManager());
        configCore = DataManager.<CoreConfigManager, CoreConfigData, Integer>getManager(CoreConfigData.class).getData(0);
        LanguageUtils.setConfig(configCore);
        super.onEnable();
    }

    @Override
    protected void enable() {
        // SQL must be ready before any folder manager loads, this plugin's own included.
        if (configCore.isUseSql()) {
            DataManager.initSql(configCore.getSqlConfig());
        }
        DataManager.registerManager(new PlayerCoreManager());
        DataManager.registerManager(new CustomBlockChunkManager());
        getServer().getPluginManager().registerEvents(new InventoryListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerQuitListener(), this);
        modModule = new ModModule(this);
        if (modModule.dependenciesMet()) {
            modModule.onEnable();
        }
    }

    @Override
    public void onDisable() {
        // Still null when enable() failed before creating it (a failed SQL start).
        if (modModule != null) modModule.onDisable();
        DataManager.saveDataSync();
    }

    @Override
    public String getPluginName() {
        return "plugin-core";
    }

    @Override
    public Optional<String> getModVersion() {
        return Optional.empty();
    }

    @Override
    protected Map<TemplateItemConfigType, InventoryItemConfig> getInventoryItemConfig() {
        return configCore.getInventoryItems();
    }
}
