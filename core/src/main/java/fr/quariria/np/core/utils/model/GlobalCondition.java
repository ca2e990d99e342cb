/*
 * Describes one condition as a category with an optional level, permission list and profession,
 * and renders it as a one-line expression whose shape depends on the category.
 */
package fr.quariria.np.core.utils.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Getter
@Setter
public class GlobalCondition {

    private String category;
    private Integer level;
    private List<String> permissions;
    private String profession;

    /**
     * Kept out of JSON by the annotation; e.g. category level with level 5 gives level{level=5},
     * and any unlisted category gives an empty string.
     */
    @JsonIgnore()
    public String getString() {
        if (this.category.equals("level")) {
            return String.format("level{level=%s}", this.level);
        }
        if (this.category.equals("permission")) {
            return String.format("permission{list=\"%s\"}", String.join(",", this.permissions));
        }
        if (this.category.equals("profession")) {
            return String.format("profession{profession=%s, level=%s}", this.profession, this.level);
        }
        return "";
    }


}
