/*
 * Lists the custom stats, each pairing a hyphenated config key with a font-icon character. The
 * characters form one contiguous block placed directly after the season icons, and LAST exposes
 * the block's final character so that a further icon set can start after it.
 */
package fr.quariria.np.core.mmoitems.customstats;

import fr.quariria.np.core.mmoitems.language.model.IEnumFontIcon;
import fr.quariria.np.core.utils.skilltree.ISkillTreeAttributeData;
import fr.quariria.np.core.utils.stats.ICustomStats;
import fr.quariria.np.core.weather.Season;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public enum CustomStatsEnum implements IEnumFontIcon, ISkillTreeAttributeData, ICustomStats {

    MAX_SHIELD("max-shield"),
    SHIELD_REGENERATION("shield-regeneration"),

    BURNING_CHANCE("burning-chance"),
    BURNING_DAMAGE("burning-damage"),

    FREEZE_CHANCE("freeze-chance"),
    FREEZE_DURATION("freeze-duration"),

    PARALYSING_CHANCE("paralysing-chance"),
    PARALYSING_DURATION("paralysing-duration"),

    BREAKING_CHANCE("breaking-chance"),
    BREAKING_DURATION("breaking-duration"),

    WEAKENING_CHANCE("weakening-chance"),
    WEAKENING_DURATION("weakening-duration"),

    BLOODY_MARK_CHANCE("bloody-mark-chance"),
    BLOODY_MARK_DURATION("bloody-mark-duration"),

    DARKNESS_CURSE_CHANCE("darkness-curse-chance"),
    DARKNESS_CURSE_DURATION("darkness-curse-duration"),

    DIVINE_EXPOSURE_CHANCE("divine-exposure-chance"),
    DIVINE_EXPOSURE_DURATION("divine-exposure-duration"),

    ALL_ELEMENTAL_DAMAGE("all-elemental-damage"),
    ALL_ELEMENTAL_RESISTANCE("all-elemental-resistance");

    /**
     * Static fields initialise after every constant exists, so this is the icon of
     * ALL_ELEMENTAL_RESISTANCE, ordinal 19, that is Season.LAST + 20; appending a constant moves
     * it automatically.
     */
    public static final int LAST = new ArrayList<>(List.of(values())).getLast().getUnicode();

    private final String name;
    private final char unicode;

    /**
     * The character comes from ordinal(), so inserting or reordering constants shifts the icons of
     * every later constant.
     */
    CustomStatsEnum(String name) {
        // Font icons continue right after the season icons
        this.unicode = (char) (Season.LAST + ordinal() + 1);
        this.name = name;
    }

}
