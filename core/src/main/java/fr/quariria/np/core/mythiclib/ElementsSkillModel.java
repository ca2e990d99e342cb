/*
 * Nested element skill entry that holds only the MythicLib skill id, read from the
 * mythiclib-skill-id key.
 */
package fr.quariria.np.core.mythiclib;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ElementsSkillModel {

    @JsonProperty("mythiclib-skill-id")
    private String mythiclibSkillId;
}
