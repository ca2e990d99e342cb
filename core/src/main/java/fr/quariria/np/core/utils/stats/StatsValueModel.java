/*
 * Numeric value of a stat: base, spread and max spread. Jackson maps maxSpread under the key
 * max-spread.
 */
package fr.quariria.np.core.utils.stats;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class StatsValueModel implements Cloneable {
  private double base;
  private double spread;
  @JsonProperty("max-spread")
  private double maxSpread;

  @Override
  public StatsValueModel clone() {
    try {
      // All fields are primitive doubles, so the shallow super.clone() already yields an
      // independent copy.
      return (StatsValueModel) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError();
    }
  }
}
