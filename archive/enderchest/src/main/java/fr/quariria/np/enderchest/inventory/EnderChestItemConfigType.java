/*
 * Names the configurable menu item templates of the ender chest plugin. getId turns each constant
 * into its config id, lowercased with dashes; for example, NEXT_PURCHASE_SLOT_ITEM becomes
 * next-purchase-slot-item.
 */
package fr.quariria.np.enderchest.inventory;

import fr.quariria.np.enderchest.NPEnderChest;
import fr.quariria.pluginCore.AbstractProjectPlugin;
import fr.quariria.pluginCore.inventory.PluginConfigType;

import java.util.function.Supplier;

public enum EnderChestItemConfigType implements PluginConfigType {
	CHEST_PAGE,
	CURRENT_CHEST_PAGE,
	NEXT_PURCHASE_SLOT_ITEM,
	NEXT_PURCHASE_LOCK_SLOT_ITEM,
	PURCHASE_SLOT_ITEM;

	@Override
	public Supplier<AbstractProjectPlugin> getPlugin() {
		return () -> NPEnderChest.INSTANCE;
	}

	@Override
	public String getId() {
		return this.name().toLowerCase().replace("_", "-");
	}
}
