/*
 * Pairs two deconstruct outcomes, success and lose, each with its own coefficient and item map.
 */
package fr.quariria.np.core.mmoitems.itemtier.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemTierDeconstructItemModel {
    private ItemTierDeconstructCoefModel success;
    private ItemTierDeconstructCoefModel lose;
}
