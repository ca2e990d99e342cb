/*
 * Maps attribute keys to their AttributesDataModel entries through a flat-map field. getFilePath
 * gives the relative path MMOCore/attributes/default_attributes.yml.
 */
package fr.quariria.np.core.mmocore.attributes;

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
public class AttributesModel extends AbstractEntityModel {

    @SerializeAsFlatMap
    Map<String, AttributesDataModel> attributes;

    @Override
    public Path getFilePath() {
        return Path.of("MMOCore", "attributes", "default_attributes.yml");
    }

}
