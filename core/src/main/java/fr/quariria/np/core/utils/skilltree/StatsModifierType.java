/*
 * Says whether a stat modifier amount is applied as relative or flat.
 */
package fr.quariria.np.core.utils.skilltree;

public enum StatsModifierType {
  RELATIVE, FLAT
}
