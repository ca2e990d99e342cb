/*
 * Model for the lore-format.yml language file; it holds the ordered lore lines read from the
 * lore-format key, and Lombok's chained setters return the model itself.
 */
package fr.quariria.np.core.mmoitems.language.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class LoreFormatModel extends AbstractLanguageModel {


    @JsonProperty("lore-format")
    private List<String> loreFormat;


    /**
     *          Methods
     */


    @Override
    protected String getLanguageFilePath() {
        return "lore-format.yml";
    }
}
