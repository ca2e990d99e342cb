/*
 * Deconstruct outcome data: an integer coefficient and nested string-keyed item settings, with
 * chainable setters.
 */
package fr.quariria.np.core.mmoitems.itemtier.model;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemTierDeconstructCoefModel {
    private int coef;
    private Map<String, Map<String, String>> items;
}
