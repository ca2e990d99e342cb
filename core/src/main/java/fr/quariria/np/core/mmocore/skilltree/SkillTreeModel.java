/*
 * Models one skill tree, with its nodes held in a map keyed by name. getFilePath places each tree
 * in its own YAML file named after fileName.
 */
package fr.quariria.np.core.mmocore.skilltree;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.AbstractEntityModel;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillTreeModel extends AbstractEntityModel {
    /**
     * Left out of the serialized data, so it must be set before getFilePath is called, or the path
     * ends in "null.yml".
     */
    @JsonIgnore
    private String fileName;
    /**
     * Kept under the "id" key.
     */
    @JsonProperty("id")
    private String customId;
    private String name;
    private String type;
    private SkillIcon icon;
    private List<String> lore;
    @JsonProperty("max-point-spent")
    private int maxPointSpent;
    private Map<String, SkillTreeNodes> nodes;

    @Override
    public Path getFilePath() {
        return Path.of("MMOCore", "skill-trees", fileName + ".yml");
    }
}
