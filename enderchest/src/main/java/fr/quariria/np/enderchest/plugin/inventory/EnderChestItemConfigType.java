/*
 * Lists the configurable items of the ender chest inventory, binding each one to the ender chest
 * plugin and deriving a dashed lowercase config id from its constant name.
 */
package fr.quariria.np.enderchest.plugin.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.enderchest.plugin.NPEnderChestPlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum EnderChestItemConfigType implements PluginConfigType {
	/**
	 * Renaming a constant changes its id from getId.
	 */
	CHEST_PAGE, CURRENT_CHEST_PAGE, NEXT_PURCHASE_SLOT_ITEM, NEXT_PURCHASE_LOCK_SLOT_ITEM, PURCHASE_SLOT_ITEM;

	@Override
	public Supplier<AbstractProjectPlugin> getPlugin() {
		// The lambda reads INSTANCE on each call, so it returns the plugin as set at call time,
		// not when the enum loads.
		return () -> NPEnderChestPlugin.INSTANCE;
	}

	/**
	 * Config id derived from the constant, e.g. CURRENT_CHEST_PAGE gives "current-chest-page".
	 */
	public String getId() {
		return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
	};
}
