/*
 * Wraps a single item kept under the "first_table_item" key; setters return this, so calls can be
 * chained.
 */
package fr.quariria.np.core.mmocore.skilltree;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SkillExperienceTable {
    @JsonProperty("first_table_item")
    private SkillFirstTableItem firstTableItem;
}
