/*
 * Ranks exposed as font icons, with characters placed directly after the range that ends at
 * AttributesEnum.LAST.
 */
package fr.quariria.np.core.utils;

import fr.quariria.np.core.mmocore.attributes.AttributesEnum;
import fr.quariria.np.core.mmoitems.language.model.IEnumFontIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum RankEnum implements IEnumFontIcon {
    PLAYER, HELPER, MODERATOR, ADMIN;

    public static final int LAST = new ArrayList<>(List.of(values())).getLast().getUnicode();
    private final char unicode;

    RankEnum() {
        // PLAYER gets AttributesEnum.LAST + 1 and ADMIN gets + 4, so LAST above is ADMIN's
        // character.
        unicode = (char) (AttributesEnum.LAST + ordinal() + 1);
    }

    @Override
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public char getUnicode() {
        return unicode;
    }
}
