/*
 * Enables the chisel module: it loads ChiselConfigData, registers its GUI item configs, the chisel
 * listener and the Chisel Tool crafting recipe, then hooks into FAWE when that dependency
 * resolved. The loaded config is kept in a static field shared with the rest of the module, and
 * the FAWE hook is unregistered on disable. The steps in enable depend on order: INSTANCE and
 * configData must be set before the recipe is built and before getInventoryItemConfig is read.
 */
package fr.quariria.np.chisel.plugin;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.dependency.DependencyManager;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.chisel.model.ChiselConstants;
import fr.quariria.np.chisel.plugin.data.ChiselConfigData;
import fr.quariria.np.chisel.plugin.data.ChiselConfigManager;
import fr.quariria.np.chisel.plugin.fawe.ChiselFaweHook;
import fr.quariria.np.chisel.plugin.listener.ChiselListener;
import fr.quariria.np.chisel.plugin.utils.ChiselToolItems;

import java.util.Map;
import java.util.Optional;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.Recipe;

public final class NPChiselPlugin extends AbstractProjectPlugin {

    /**
     * Assigned at the start of enable and null before that, so the suppliers in
     * ChiselToolItemConfigType only yield a plugin once enable has run.
     */
    public static NPChiselPlugin INSTANCE;

    @Getter
    private static ChiselConfigData configData;
    /**
     * Null when FAWE was absent at enable.
     */
    private ChiselFaweHook faweHook;

    public NPChiselPlugin() {
        super(NPChiselPlugin.class);
    }

    @Override
    protected void enable() {
        INSTANCE = this;

        ChiselConfigManager configManager = new ChiselConfigManager();
        DataManager.registerManager(configManager);
        // Uses the entry stored under key 0 as the module's config.
        configData = configManager.getData(0);

        configData.getInventoryItems().forEach(InventoryItemConfigManager::register);

        Bukkit.getServer().getPluginManager().registerEvents(new ChiselListener(), this);

        registerChiselToolRecipe();

        // The hook is registered only when FAWE resolved.
        if (DependencyManager.FAWE.isResolve()) {
            faweHook = new ChiselFaweHook(this);
            faweHook.register();
        }
    }

    private void registerChiselToolRecipe() {
        // The recipe key is namespaced by this plugin as chisel_tool; the result item comes from
        // ChiselToolItems and the ingredients from the chiselToolCraft config.
        NamespacedKey key = new NamespacedKey(this, "chisel_tool");
        Recipe recipe = configData.getChiselToolCraft().toRecipe(key, ChiselToolItems.create(null));
        Bukkit.addRecipe(recipe);
    }

    @Override
    public void onDisable() {
        if (faweHook != null) {
            faweHook.unregister();
        }
    }

    @Override
    public Optional<String> getModVersion() {
        return readModVersion();
    }

    @Override
    public Optional<String> getModId() {
        return Optional.of(ChiselConstants.MOD_ID);
    }

    @Override
    public String getPluginName() {
        return ChiselConstants.PLUGIN_NAME;
    }

    @Override
    protected Map<? extends PluginConfigType, InventoryItemConfig> getInventoryItemConfig() {
        return configData.getInventoryItems();
    }

}
