package fr.quariria.pluginCore.inventory;

import fr.quariria.pluginCore.AbstractProjectPlugin;

import java.util.function.Supplier;

public interface IItemConfigType {

    /**
     * Given as a supplier, so the plugin is fetched only when called.
     */
    Supplier<AbstractProjectPlugin> getPlugin();

    String getId();

}
