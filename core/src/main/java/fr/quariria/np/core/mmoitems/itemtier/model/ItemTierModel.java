/*
 * One item tier entry that combines the identification, glow, generation and deconstruct models
 * and is stored through the entity base class.
 */
package fr.quariria.np.core.mmoitems.itemtier.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.AbstractEntityModel;

import java.nio.file.Path;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemTierModel extends AbstractEntityModel {
    private String name;
    private String parent;
    private ItemTierIdentificationModel unidentification;
    /**
     * Hyphenated keys are bound through JsonProperty, while the other fields use their Java names.
     */
    @JsonProperty("item-glow")
    private ItemTierGlowModel itemGlow;
    private ItemTierGenerationModel generation;
    @JsonProperty("deconstruct-item")
    private ItemTierDeconstructItemModel deconstructItem;

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "item-tiers.yml");
    }
}
