// Stand-in for the Paper API (stubs/): a recipe of up to 9 ingredients in any grid position.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public ShapelessRecipe addIngredient(int count, Material ingredient) {
        if (ingredients.size() + count > 9) {
            throw new IllegalArgumentException("Shapeless recipes cannot have more than 9 ingredients");
        }
        for (int i = 0; i < count; i++) {
            ingredients.add(new ItemStack(ingredient));
        }
        return this;
    }

    public List<ItemStack> getIngredientList() {
        // Returns an unmodifiable list of clones, unlike the real recipe, whose list of clones can
        // be changed.
        return ingredients.stream().map(ItemStack::clone).toList();
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
