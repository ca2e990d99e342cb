/*
 * Catalogs custom mobs, tagging each one with the region it belongs to and its MythicMobsType.
 * getMobByRegion filters this catalog by region and keeps declaration order.
 */
package fr.quariria.np.core.mythicmobs;

import fr.quariria.np.core.map.Region;

import java.util.List;
import java.util.stream.Stream;

import lombok.Getter;

@Getter
public enum MythicMobsEnum {

    /**
     * Constants are grouped by region; order within a group is the order getMobByRegion returns.
     */
    BLACK_WOLF(Region.FRIMASCORNE, MythicMobsType.CLASSIC),
    DARKBROWN_WOLF(Region.FRIMASCORNE, MythicMobsType.CLASSIC),
    RED_WOLF(Region.FRIMASCORNE, MythicMobsType.CLASSIC),
    SPECTRAL_WOLF(Region.FRIMASCORNE, MythicMobsType.UPGRADE),

    BABY_DEER(Region.SYLVERDALE, MythicMobsType.CLASSIC),
    DEER(Region.SYLVERDALE, MythicMobsType.CLASSIC),
    FEMALE_DEER(Region.SYLVERDALE, MythicMobsType.CLASSIC),

    BOAR(Region.SYLVERDALE, MythicMobsType.CLASSIC),
    BOAR_BABY(Region.SYLVERDALE, MythicMobsType.CLASSIC),
    BOAR_FEMALE(Region.SYLVERDALE, MythicMobsType.CLASSIC),
    MOLE(Region.SYLVERDALE, MythicMobsType.CLASSIC),

    BROWN_EAGLE(Region.SYLVERDALE, MythicMobsType.CLASSIC),
    BROWNHEAD_EAGLE(Region.SYLVERDALE, MythicMobsType.CLASSIC),

    /**
     * BRUMETERRE's only mob, so a lookup for that region yields a single-element list.
     */
    EVIL_WOLF(Region.BRUMETERRE, MythicMobsType.UPGRADE),

    HOLLANDLOP_BLACK(Region.VALTRANQUILLE, MythicMobsType.CLASSIC),
    HOLLANDLOP_BROWN(Region.VALTRANQUILLE, MythicMobsType.CLASSIC),
    HOLLANDLOP_GRAY(Region.VALTRANQUILLE, MythicMobsType.CLASSIC),
    HOLLANDLOP_PET(Region.VALTRANQUILLE, MythicMobsType.CLASSIC),
    HOLLANDLOP_WHITE(Region.VALTRANQUILLE, MythicMobsType.CLASSIC),

    BLACK_EAGLE(Region.DUNHAL, MythicMobsType.CLASSIC),

    BROWN_WOLF(Region.DUNHAL, MythicMobsType.CLASSIC),

    WHITE_WOLF(Region.HAUTEGARDE, MythicMobsType.CLASSIC),
    GRAY_WOLF(Region.HAUTEGARDE, MythicMobsType.CLASSIC),
    GRAYSCALE_WOLF(Region.HAUTEGARDE, MythicMobsType.CLASSIC),
    BLUEGRAY_WOLF(Region.HAUTEGARDE, MythicMobsType.CLASSIC),

    ;

    private final Region region;
    private final MythicMobsType type;

    MythicMobsEnum(Region region, MythicMobsType type){
        this.region = region;
        this.type = type;
    }

    /**
     * Scans every constant and keeps those whose region matches by identity, returning an
     * unmodifiable list from Stream.toList. The list is empty for a region with no mobs, and also
     * for null, because every constant has a non-null region. For example, HAUTEGARDE yields
     * WHITE_WOLF, GRAY_WOLF, GRAYSCALE_WOLF and BLUEGRAY_WOLF.
     */
    public static List<MythicMobsEnum> getMobByRegion(Region region){
        return Stream.of(MythicMobsEnum.values())
                .filter(mob -> mob.getRegion() == region)
                .toList();
    }
}
