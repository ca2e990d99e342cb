package fr.quariria.core.plugin.craft;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * A crafting recipe as written in a plugin's config file, turned into a Bukkit recipe by toRecipe.
 */
@Getter
@Setter
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class CraftConfig {

    private CraftType type = CraftType.SHAPELESS;
    private List<CraftIngredient> ingredients = new ArrayList<>();

    /**
     * A shapeless recipe takes at most 9 items in all; Bukkit refuses more.
     */
    public Recipe toRecipe(NamespacedKey key, ItemStack result) {
        return switch (type) {
            case SHAPELESS -> {
                ShapelessRecipe recipe = new ShapelessRecipe(key, result);
                ingredients.forEach(ingredient -> recipe.addIngredient(ingredient.getAmount(), ingredient.getMaterial()));
                yield recipe;
            }
        };
    }
}
