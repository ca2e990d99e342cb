/*
 * Lists the playable classes an armor piece can refer to.
 */
package fr.quariria.np.core.mmoitems.item.armor.model;

import java.util.Arrays;
import java.util.Optional;

public enum ClassEnum {

    WARRIOR,
    ROGUE,
    MAGE,
    PALADIN;

    /**
     * Matching ignores case, so "mage" finds MAGE; an unmatched or null name yields an empty
     * Optional.
     */
    public static Optional<ClassEnum> getValue(String name) {
        return Arrays.stream(ClassEnum.values())
                .filter(value -> value.name().equalsIgnoreCase(name))
                .findFirst();
    }

}
