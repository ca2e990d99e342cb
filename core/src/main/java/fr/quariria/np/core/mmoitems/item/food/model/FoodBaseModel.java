/*
 * Base section of a food item, adding the hunger and saturation it restores, read from the keys
 * restore-food and restore-saturation; boxed Doubles stay null when a key is absent.
 */
package fr.quariria.np.core.mmoitems.item.food.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.mmoitems.item.model.ItemBaseModel;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class FoodBaseModel extends ItemBaseModel {

    @JsonProperty("restore-food")
    private Double restoreFood;
    @JsonProperty("restore-saturation")
    private Double restoreSaturation;

}
