/*
 * Marks item types owned by a plugin, as accepted by InventoryItemConfigManager.getItem.
 */
package fr.quariria.core.plugin.inventory;

public interface PluginConfigType extends ItemConfigType {
}
