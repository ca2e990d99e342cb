/*
 * Holds item type entries in a map keyed by string, located at a relative path ending in
 * item-types.yml; Lombok generates getters and setters that return this for chaining.
 */
package fr.quariria.np.core.mmoitems.itemtype;

import fr.quariria.np.core.utils.AbstractEntityModel;
import fr.quariria.np.core.utils.SerializeAsFlatMap;

import java.nio.file.Path;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter
@Accessors(chain = true)
public class ItemTypeModel extends AbstractEntityModel {

    @SerializeAsFlatMap
    private Map<String, ItemTypeDataModel> types;

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "item-types.yml");
    }
}
