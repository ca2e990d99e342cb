/*
 * Describes one attribute: its name, a maximum point count under the JSON key "max-points", and
 * its buff model.
 */
package fr.quariria.np.core.mmocore.attributes;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class AttributesDataModel {

    private String name;

    @JsonProperty("max-points")
    private Integer maxPoints;

    private AttributesBuffModel buff;

}
