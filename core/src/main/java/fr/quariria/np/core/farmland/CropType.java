/*
 * Lists the crop kinds, each paired with the seasons in which it grows. Lombok's @Getter exposes
 * that list as getGrownSeasons(). Each list comes from List.of, so it is immutable and holds no
 * nulls.
 */
package fr.quariria.np.core.farmland;

import java.util.List;

import lombok.Getter;

@Getter
public enum CropType {

    /**
     * A crop may name several seasons; no entry repeats a season.
     */
    WHEAT(List.of(
            SeasonEnum.SUMMER,
            SeasonEnum.AUTUMN
    )),

    BEETROOTS(List.of(
            SeasonEnum.AUTUMN
    )),

    FLAX(List.of(
            SeasonEnum.SPRING
    )),

    COTTON(List.of(
            SeasonEnum.SUMMER
    )),

    GHOST_PEPPER(List.of(
            SeasonEnum.SUMMER
    )),

    CUCUMBER(List.of(
            SeasonEnum.SPRING
    )),

    /**
     * CABBAGE and BARLEY are the only crops whose seasons include WINTER.
     */
    CABBAGE(List.of(
            SeasonEnum.AUTUMN,
            SeasonEnum.WINTER
    )),

    /**
     * TOMATO is the only crop listed for three seasons.
     */
    TOMATO(List.of(
            SeasonEnum.SPRING,
            SeasonEnum.SUMMER,
            SeasonEnum.AUTUMN
    )),

    BELL_PEPPER(List.of(
            SeasonEnum.SUMMER
    )),

    HOP_TRELLIS(List.of(
            SeasonEnum.SUMMER
    )),

    BLUEBERRY(List.of(
            SeasonEnum.SUMMER
    )),

    CRANBERRY(List.of(
            SeasonEnum.AUTUMN
    )),

    EGGPLANT(List.of(
            SeasonEnum.AUTUMN
    )),
    
    CARROT(List.of(
            SeasonEnum.SPRING,
            SeasonEnum.AUTUMN
    )),

    POTATO(List.of(
            SeasonEnum.SPRING
    )),

    ONION(List.of(
            SeasonEnum.SPRING
    )),

    SWEET_POTATO(List.of(
            SeasonEnum.AUTUMN
    )),

    PEANUT(List.of(
            SeasonEnum.AUTUMN
    )),

    BROCCOLI(List.of(
            SeasonEnum.AUTUMN
    )),

    CAULIFLOWER(List.of(
            SeasonEnum.SPRING
    )),

    TURNIP(List.of(
            SeasonEnum.SPRING
    )),

    ZUCCHINI(List.of(
            SeasonEnum.SUMMER
    )),

    OAT(List.of(
            SeasonEnum.SUMMER
    )),

    BARLEY(List.of(
            SeasonEnum.AUTUMN,
            SeasonEnum.WINTER
    )),

    LETTUCE(List.of(
            SeasonEnum.SPRING
    )),

    STRAWBERRY(List.of(
            SeasonEnum.SPRING
    )),

    CORN(List.of(
            SeasonEnum.SUMMER,
            SeasonEnum.AUTUMN
    )),

    ALOE(List.of(
            SeasonEnum.SUMMER
    )),

    GARLIC(List.of(
            SeasonEnum.SPRING
    ));

    /**
     * Seasons this crop grows in; callers can test a season with contains.
     */
    private final List<SeasonEnum> grownSeasons;

    /**
     * Keeps the passed list as given, without copying it; since every caller passes a List.of
     * result, the stored list cannot be changed.
     */
    CropType(List<SeasonEnum> grownSeasons) {
        this.grownSeasons = grownSeasons;
    }

}
