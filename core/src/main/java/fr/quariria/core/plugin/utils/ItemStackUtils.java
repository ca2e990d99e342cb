/*
 * Builds a Bukkit item stack carrying a resource-pack item's material and custom model data.
 */
package fr.quariria.core.plugin.utils;

import fr.quariria.np.core.utils.CustomItemResourcePack;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackUtils {
  public static ItemStack getItemStackFrom(CustomItemResourcePack customItemResourcePack){
    ItemStack itemStack = new ItemStack(customItemResourcePack.getMaterial());
    ItemMeta itemMeta = itemStack.getItemMeta();
    itemMeta.setCustomModelData((int) customItemResourcePack.getCustomModelData());
    // getItemMeta returns a copy, so the edited meta must be set back.
    itemStack.setItemMeta(itemMeta);
    return itemStack;
  }
}
