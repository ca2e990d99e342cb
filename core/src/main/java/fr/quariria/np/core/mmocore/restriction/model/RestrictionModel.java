/*
 * Holds one restriction entry: a parent name and a list of material models read and written under
 * the "can-mine" key, with setters that return this for chaining.
 */
package fr.quariria.np.core.mmocore.restriction.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.AbstractEntityModel;
import fr.quariria.np.core.utils.model.GlobalMaterialModel;

import java.nio.file.Path;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class RestrictionModel extends AbstractEntityModel {
    private String parent;
    @JsonProperty("can-mine")
    private List<GlobalMaterialModel> canMine;

    @Override
    public Path getFilePath() {
        // Built only from fixed parts, so every instance reports the same file,
        // MMOCore/restrictions.yml.
        return Path.of("MMOCore", "restrictions.yml");
    }
}
