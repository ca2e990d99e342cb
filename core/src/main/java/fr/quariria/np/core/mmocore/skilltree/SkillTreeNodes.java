/*
 * One node of a skill tree, as held in the nodes map of SkillTreeModel.
 */
package fr.quariria.np.core.mmocore.skilltree;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillTreeNodes {
    private String name;
    /**
     * Coordinates stay a single unparsed string.
     */
    private String coordinates;
    @JsonProperty("experience-table")
    private SkillExperienceTable experienceTable;
    /**
     * Keys are integers, unlike the string keys of the other maps here.
     */
    private Map<Integer, String> lores;
    private SkillParent parents;
    private Map<String, Map<String, String>> paths;
}
