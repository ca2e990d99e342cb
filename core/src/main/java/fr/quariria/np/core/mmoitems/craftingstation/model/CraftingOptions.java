/*
 * Four boolean flags for a crafting recipe; as Java primitives, each is false unless set.
 */
package fr.quariria.np.core.mmoitems.craftingstation.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CraftingOptions {
    private boolean hideWhenLocked;
    private boolean hideWhenNoIngredients;
    private boolean outputItem;
    private boolean silentCraft;
}
