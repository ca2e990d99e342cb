/*
 * Pairs a string id with a supplier yielding the owning plugin.
 */
package fr.quariria.core.plugin.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;

import java.util.function.Supplier;

public interface IItemConfigType {

    Supplier<AbstractProjectPlugin> getPlugin();

    String getId();

}
