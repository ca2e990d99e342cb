/*
 * Sets up the ender-chest plugin when it is enabled. It loads the config record with id 0 into a
 * static field, then creates one per-player ender-chest manager that it registers and shares with
 * the event listener and the admin command. INSTANCE and configData stay null until enable runs,
 * and getInventoryItemConfig depends on configData. On disable it asks DataManager to save
 * synchronously.
 */
package fr.quariria.np.enderchest.plugin;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.command.CommandRegister;
import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.enderchest.plugin.command.EnderChestAdminCommand;
import fr.quariria.np.enderchest.plugin.data.EnderChestConfigData;
import fr.quariria.np.enderchest.plugin.data.EnderChestConfigManager;
import fr.quariria.np.enderchest.plugin.data.EnderChestManager;
import fr.quariria.np.enderchest.plugin.listener.EnderChestListener;

import java.util.Map;
import java.util.Optional;

import lombok.Getter;

import org.bukkit.Bukkit;

public final class NPEnderChestPlugin extends AbstractProjectPlugin {

    public static NPEnderChestPlugin INSTANCE;
    @Getter
    private static EnderChestConfigData configData;

    public NPEnderChestPlugin() {
        super(NPEnderChestPlugin.class);
    }

    @Override
    protected void enable() {
        INSTANCE = this;
        var configManager = new EnderChestConfigManager();
        DataManager.registerManager(configManager);
        // The config record is read only after its manager has been registered.
        configData = configManager.getData(0);

        var enderChestManager = new EnderChestManager();

        DataManager.registerManager(enderChestManager);
        Bukkit.getServer().getPluginManager().registerEvents(new EnderChestListener(enderChestManager), this);

        CommandRegister.registerCommand(new EnderChestAdminCommand(enderChestManager), this);
    }

    @Override
    public Optional<String> getModVersion() {
        // No mod version is reported for this plugin.
        return Optional.empty();
    }

    @Override
    public String getPluginName() {
        return "enderchest";
    }

    @Override
    protected Map<? extends PluginConfigType, InventoryItemConfig> getInventoryItemConfig() {
        // Returns null data or fails if called before enable has set configData.
        return configData.getInventoryItems();
    }

    @Override
    public void onDisable() {
        DataManager.saveDataSync();
    }
}
