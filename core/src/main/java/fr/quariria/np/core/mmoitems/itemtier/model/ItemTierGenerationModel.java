/*
 * Tier generation settings: a double chance and a capacity held as a stats value model.
 */
package fr.quariria.np.core.mmoitems.itemtier.model;

import fr.quariria.np.core.utils.stats.StatsValueModel;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemTierGenerationModel {
    private double chance;
    private StatsValueModel capacity;
}
