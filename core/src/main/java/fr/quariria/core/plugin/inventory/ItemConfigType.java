/*
 * Identifies a configurable item by its owning plugin and an id.
 */
package fr.quariria.core.plugin.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;

import java.util.function.Supplier;

public interface ItemConfigType {
    Supplier<AbstractProjectPlugin> getPlugin();

    String getId();
}
