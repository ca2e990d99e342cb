/*
 * Base section of a gemstone item, adding the gem color read from the gem-color key.
 */
package fr.quariria.np.core.mmoitems.item.gemstone.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.mmoitems.item.model.ItemBaseModel;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class GemBaseModel extends ItemBaseModel {

    @JsonProperty("gem-color")
    private String gemColor;

}
