/*
 * A stat entry that pairs a StatsType with its value model, and clones with a separate value copy.
 */
package fr.quariria.np.core.utils.stats;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class StatsModel implements Cloneable {
  private StatsType type;
  private StatsValueModel value;

  @Override
  public StatsModel clone() {
    try {
      StatsModel stats = (StatsModel) super.clone();
      // Copies the value so that changes to the clone do not reach the original. This throws
      // NullPointerException if value was never set.
      stats.value = value.clone();
      return stats;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError();
    }
  }
}
