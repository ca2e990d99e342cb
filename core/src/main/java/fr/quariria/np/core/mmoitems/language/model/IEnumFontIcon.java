/*
 * Contract for enum constants that pair a name with one font glyph character.
 */
package fr.quariria.np.core.mmoitems.language.model;

public interface IEnumFontIcon {

    String getName();
    char getUnicode();
}
