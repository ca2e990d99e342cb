/*
 * Maps item keys to item entries and ties the model to the MMOInventory/items.yml file.
 */
package fr.quariria.np.core.mmoinventory.items.model;

import fr.quariria.np.core.utils.AbstractEntityModel;
import fr.quariria.np.core.utils.SerializeAsFlatMap;

import java.nio.file.Path;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemsModel extends AbstractEntityModel {
    @SerializeAsFlatMap
    private Map<String, ItemsDataModel> items;

    @Override
    public Path getFilePath() {
        // This is a relative path, so the caller decides which base directory it is resolved
        // against.
        return Path.of("MMOInventory", "items.yml");
    }
}
