package fr.quariria.core.plugin;

import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.inventory.ItemConfigType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.LanguageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

import lombok.Getter;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class AbstractProjectPlugin extends JavaPlugin {

    private final Class<? extends AbstractProjectPlugin> clazz;
    @Getter
    private Component commandPrefix;

    protected AbstractProjectPlugin(Class<? extends AbstractProjectPlugin> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onEnable() {
        // Runs ahead of every translation made here and in enable(); the subclass's own class is
        // what gets registered.
        LanguageUtils.registerLanguage(clazz);
        // The cast picks the Player overload; null means no player is given.
        this.commandPrefix =  ComponentUtils.translate("quariria-project." + getPluginName() + ".prefix.color", (Player) null);
        enable();
        // Runs after enable(), so the item config map may rely on state set up there.
        getInventoryItemConfig().forEach(InventoryItemConfigManager::register);
    }

    protected abstract void enable();

    /**
     * Namespace of the plugin's translation keys: quariria-project.<name>.
     */
    public abstract String getPluginName();

    /**
     * Version of the client mod this plugin expects, if it has one.
     */
    public abstract Optional<String> getModVersion();

    /**
     * Id of the client mod this plugin expects, if it has one.
     */
    public Optional<String> getModId() {
        return Optional.empty();
    }

    /**
     * Reads modVersion from version.properties in this plugin's own jar. Empty when the file or
     * key is missing, or when the build left the ${modVersion} placeholder unfiltered.
     */
    protected Optional<String> readModVersion() {
        try (InputStream in = LanguageUtils.getJarResource(getClass(), "version.properties")) {
            if (in == null) {
                return Optional.empty();
            }
            Properties properties = new Properties();
            properties.load(in);
            return Optional.ofNullable(properties.getProperty("modVersion"))
                    .filter(version -> !version.isBlank() && !version.equals("${modVersion}"));
        } catch (IOException e) {
            return Optional.empty();
        }
    }

    protected abstract Map<? extends ItemConfigType, InventoryItemConfig> getInventoryItemConfig();

}
