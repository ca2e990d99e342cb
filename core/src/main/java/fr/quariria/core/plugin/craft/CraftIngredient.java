package fr.quariria.core.plugin.craft;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

/**
 * One ingredient of a recipe: amount items of material.
 */
@Getter
@Setter
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class CraftIngredient {

    private Material material;
    private int amount;

}
