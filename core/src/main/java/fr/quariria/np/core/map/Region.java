/*
 * Enumerates map regions, each with a color value and a level. getValueOf turns free text into a
 * region: it upper-cases the text, strips accents, then looks up the constant, so accented and
 * unaccented spellings both match.
 */
package fr.quariria.np.core.map;

import java.text.Normalizer;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Getter;

@Getter
public enum Region {
    FRIMASCORNE(0xB4DCFF),
    SYLVERDALE(0x228B22),
    BRUMETERRE(0x553D5E),
    VALTRANQUILLE(0x90EE90),
    SOLSTICE(0xEDC9AF),
    VERDANOX(0x006400),
    SABLESANG(0xB22222),
    DUNHAL(0xD2691E),
    OBSIDARK(0x460000),
    CENDREFEU(0x708090),
    HAUTEGARDE(0x6495ED);

    private final int color;

    Region(final int color) {
        this.color = color;
    }

    /**
     * Returns empty instead of throwing when no constant matches, e.g. "Sylverdalé" becomes
     * "SYLVERDALE" and matches, while "unknown" gives empty. A null value throws
     * NullPointerException from toUpperCase, which is not caught.
     */
    public static Optional<Region> getValueOf(final String value) {
        try {
            return Optional.of(valueOf(normalizeEnumValue(value.toUpperCase(Locale.ROOT))));
        } catch (final IllegalArgumentException exception) {
            return Optional.empty();
        }
    }

    public static String normalizeEnumValue(final String value) {
        // NFD splits each accented letter into its base letter plus combining marks, which the
        // pattern below then removes.
        final String normalizedValue = Normalizer.normalize(value, Normalizer.Form.NFD);

        final Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        final Matcher matcher = pattern.matcher(normalizedValue);

        // Upper-cases the result itself, so the method gives a constant-style name for input in
        // any case.
        return matcher.replaceAll("").toUpperCase(Locale.ROOT);
    }

    /**
     * Levels do not follow declaration order, and SABLESANG and OBSIDARK share 100. The switch has
     * no default, so a new constant will not compile until it gets a level.
     */
    public int getLevel() {
        return switch (this) {
            case FRIMASCORNE -> 60;
            case SYLVERDALE -> 50;
            case BRUMETERRE -> 40;
            case VALTRANQUILLE -> 10;
            case SOLSTICE -> 70;
            case VERDANOX -> 20;
            case SABLESANG, OBSIDARK -> 100;
            case DUNHAL -> 80;
            case CENDREFEU -> 90;
            case HAUTEGARDE -> 30;
        };
    }
}
