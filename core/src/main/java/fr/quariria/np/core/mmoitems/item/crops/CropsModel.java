/*
 * Crop item model that only sets its storage file to MMOItems/item/crops.yml.
 */
package fr.quariria.np.core.mmoitems.item.crops;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class CropsModel extends ItemModel {

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "item", "crops.yml");
    }

}
