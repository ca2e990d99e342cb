/*
 * Groups an item's stat values for one element: flat and percent defense and damage, plus
 * weakness. Each is a StatsValueModel, and the percent fields are written under hyphenated keys.
 */
package fr.quariria.np.core.mmoitems.item.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.stats.StatsValueModel;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemElementModel {
  private StatsValueModel defense;
  private StatsValueModel damage;
  @JsonProperty("defense-percent")
  private StatsValueModel defensePercent;
  @JsonProperty("damage-percent")
  private StatsValueModel damagePercent;
  private StatsValueModel weakness;
}
