/*
 * Empty marker interface that declares no methods, so implementing types owe nothing.
 */
package fr.quariria.core.plugin.inventory;

public interface IInventoryData {
}
