package fr.quariria.pluginCore;

import fr.quariria.pluginCore.inventory.InventoryItemConfig;
import fr.quariria.pluginCore.inventory.InventoryItemConfigManager;
import fr.quariria.pluginCore.inventory.ItemConfigType;
import fr.quariria.pluginCore.utils.ComponentUtils;
import fr.quariria.pluginCore.utils.LanguageUtils;

import java.util.Map;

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
        this.commandPrefix =  ComponentUtils.translate("quariria-project." + getLanguageMain() + ".prefix.color", (Player) null);
        enable();
        // Runs after enable(), so the item config map may rely on state set up there.
        getInventoryItemConfig().forEach(InventoryItemConfigManager::register);
    }

    protected abstract void enable();

    public abstract String getLanguageMain();

    protected abstract Map<? extends ItemConfigType, InventoryItemConfig> getInventoryItemConfig();

}
