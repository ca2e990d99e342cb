/*
 * Food item model stored in MMOItems/item/consumable.yml, holding a FoodBaseModel base with a
 * Lombok getter and a setter that returns this for chaining.
 */
package fr.quariria.np.core.mmoitems.item.food.model;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class FoodModel extends ItemModel {

    private FoodBaseModel base;

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "item", "consumable.yml");
    }

}
