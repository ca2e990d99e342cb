package fr.quariria.pluginCore.inventory;

/**
 * Declares no methods.
 */
public interface IInventoryData {
}
