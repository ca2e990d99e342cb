/*
 * Bootstraps the parties plugin. On enable it stores the plugin in a static field, registers and
 * loads the parties configuration, and registers the command and chat listeners. The loaded
 * configuration is then held in a static field that the inventory item lookup reads.
 */
package fr.quariria.np.parties;

import fr.quariria.np.parties.data.PartiesConfigData;
import fr.quariria.np.parties.data.PartiesConfigManager;
import fr.quariria.np.parties.listener.PartiesChatListener;
import fr.quariria.np.parties.listener.PartiesCommandListener;
import fr.quariria.pluginCore.AbstractProjectPlugin;
import fr.quariria.pluginCore.data.DataManager;
import fr.quariria.pluginCore.inventory.InventoryItemConfig;
import fr.quariria.pluginCore.inventory.PluginConfigType;

import java.util.Map;

import org.bukkit.Bukkit;

public final class NPParties extends AbstractProjectPlugin {

  public static NPParties INSTANCE;
  public static PartiesConfigData configData; // NOSONAR

  public NPParties() {
    super(NPParties.class);
  }

  @Override
  protected void enable() {
    INSTANCE = this;
    // The manager is registered with DataManager before its data is read. `configData` must be set
    // here before getInventoryItemConfig is called, or that method throws a NullPointerException.
    var configManager = new PartiesConfigManager();
    DataManager.registerManager(configManager);
    //noinspection DataFlowIssue
    configData = configManager.getData(0);

    Bukkit.getServer().getPluginManager().registerEvents(new PartiesCommandListener(), this);
    Bukkit.getServer().getPluginManager().registerEvents(new PartiesChatListener(), this);
  }

  @Override
  public String getLanguageMain() {
    return "parties";
  }

  @Override
  protected Map<? extends PluginConfigType, InventoryItemConfig> getInventoryItemConfig() {
    return configData.getInventoryItems();
  }

}
