/*
 * Starts the parties module. On enable it stores the running instance, registers a config manager
 * and loads its entry under key 0 into the static configData, then registers the command and chat
 * listeners. The inventory item table handed to the base plugin is read from that loaded config,
 * so it only exists once enable has run.
 */
package fr.quariria.np.parties.plugin;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.parties.plugin.data.PartiesConfigData;
import fr.quariria.np.parties.plugin.data.PartiesConfigManager;
import fr.quariria.np.parties.plugin.listener.PartiesChatListener;
import fr.quariria.np.parties.plugin.listener.PartiesCommandListener;

import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;

public final class NPPartiesPlugin extends AbstractProjectPlugin {

    public static NPPartiesPlugin INSTANCE;
    /**
     * Stays null until enable runs, and getInventoryItemConfig dereferences it.
     */
    public static PartiesConfigData configData;

    public NPPartiesPlugin() {
        super(NPPartiesPlugin.class);
    }

    /*========================================
    ==================ENABLE==================
    ========================================*/
    @Override
    protected void enable() {
        INSTANCE = this;

        final PartiesConfigManager configManager = new PartiesConfigManager();
        DataManager.registerManager(configManager);
        configData = configManager.getData(0);

        Bukkit.getServer().getPluginManager().registerEvents(new PartiesCommandListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new PartiesChatListener(), this);
    }

    @Override
    public Optional<String> getModVersion() {
        return Optional.empty();
    }

    @Override
    public String getPluginName() {
        return "parties";
    }

    @Override
    protected Map<? extends PluginConfigType, InventoryItemConfig> getInventoryItemConfig() {
        // Throws NullPointerException if called before enable has set configData.
        return configData.getInventoryItems();
    }
}
