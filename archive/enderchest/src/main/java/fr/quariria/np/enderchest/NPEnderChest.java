/*
 * Bootstraps the ender chest plugin: on enable it registers a config manager and reads its single
 * record, then registers a per-player data manager and shares that one manager instance with the
 * event listener and the admin command. The config sits in a static field so the inventory-item
 * lookup and other classes can reach it, and all managed data is written out on shutdown.
 */
package fr.quariria.np.enderchest;

import fr.quariria.np.enderchest.command.EnderChestAdminCommand;
import fr.quariria.np.enderchest.data.EnderChestConfigData;
import fr.quariria.np.enderchest.data.EnderChestConfigManager;
import fr.quariria.np.enderchest.data.EnderChestManager;
import fr.quariria.np.enderchest.listener.EnderChestListener;
import fr.quariria.pluginCore.AbstractProjectPlugin;
import fr.quariria.pluginCore.command.CommandRegister;
import fr.quariria.pluginCore.data.DataManager;
import fr.quariria.pluginCore.inventory.InventoryItemConfig;
import fr.quariria.pluginCore.inventory.PluginConfigType;

import java.util.Map;

import lombok.Getter;

import org.bukkit.Bukkit;

public final class NPEnderChest extends AbstractProjectPlugin {

    public static NPEnderChest INSTANCE;
    @Getter private static EnderChestConfigData configData;

    public NPEnderChest() {
        super(NPEnderChest.class);
    }

    @Override
    protected void enable() {
        INSTANCE = this;
        var configManager = new EnderChestConfigManager();
        DataManager.registerManager(configManager);
        // The config record is read under key 0 and must be loaded here, before
        // getInventoryItemConfig returns its items.
        configData = (EnderChestConfigData) configManager.getData(0);

        EnderChestManager enderChestManager = new EnderChestManager();
        DataManager.registerManager(enderChestManager);
        Bukkit.getServer().getPluginManager().registerEvents(new EnderChestListener(enderChestManager), this);
        CommandRegister.registerCommand(new EnderChestAdminCommand(enderChestManager), this);
    }

    @Override
    public String getLanguageMain() {
        return "enderchest";
    }

    @Override
    protected Map<? extends PluginConfigType, InventoryItemConfig> getInventoryItemConfig() {
        return configData.getInventoryItems();
    }

    @Override
    public void onDisable() {
        // The save runs synchronously, so pending data is written before onDisable returns.
        DataManager.saveDataSync();
    }
}
