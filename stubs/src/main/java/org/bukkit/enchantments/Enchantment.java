// Stand-in for the Paper API (stubs/): the enchantments the suite names, one per line.
package org.bukkit.enchantments;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

/**
 * The constants carry only a key; Bukkit enchantments also report levels.
 */
public interface Enchantment extends Keyed {

    Enchantment UNBREAKING = () -> NamespacedKey.minecraft("unbreaking");
    Enchantment QUICK_CHARGE = () -> NamespacedKey.minecraft("quick_charge");
    Enchantment POWER = () -> NamespacedKey.minecraft("power");
    Enchantment FLAME = () -> NamespacedKey.minecraft("flame");
    Enchantment PIERCING = () -> NamespacedKey.minecraft("piercing");
    Enchantment MULTISHOT = () -> NamespacedKey.minecraft("multishot");
    Enchantment LOYALTY = () -> NamespacedKey.minecraft("loyalty");
    Enchantment SHARPNESS = () -> NamespacedKey.minecraft("sharpness");
}
