/*
 * Marker interface with no methods, implemented by stat enums such as ElementStatsEnum.
 */
package fr.quariria.np.core.utils.stats;

public interface ICustomStats {
}
