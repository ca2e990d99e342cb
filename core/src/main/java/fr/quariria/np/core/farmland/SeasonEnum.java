/*
 * Names the four seasons that CropType uses for growing periods.
 */
package fr.quariria.np.core.farmland;

public enum SeasonEnum {

    SPRING,
    SUMMER,
    AUTUMN,
    WINTER;

}
