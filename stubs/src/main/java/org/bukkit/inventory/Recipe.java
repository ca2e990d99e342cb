// Stand-in for the Paper API (stubs/): a crafting recipe, implemented by ShapelessRecipe.
package org.bukkit.inventory;

public interface Recipe {

    ItemStack getResult();
}
