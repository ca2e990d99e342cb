// Stand-in for the Paper API (stubs/): a trim (material and pattern) on a piece of armour.
package org.bukkit.inventory.meta.trim;

public record ArmorTrim(TrimMaterial getMaterial, TrimPattern getPattern) {
}
