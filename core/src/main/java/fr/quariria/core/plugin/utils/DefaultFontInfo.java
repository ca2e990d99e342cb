/*
 * Looks up pixel widths of the default font's glyphs. getDefaultFontInfo scans the constants in
 * declaration order and returns the first whose character matches, or DEFAULT when none does.
 */
package fr.quariria.core.plugin.utils;

import lombok.Getter;

/**
 * Glyph widths, in pixels, of Minecraft's default font, without the one-pixel spacing; characters
 * not listed are 5 wide.
 */
@Getter
public enum DefaultFontInfo {
    EXCLAMATION_POINT('!', 1),
    QUOTE('"', 3),
    APOSTROPHE('\'', 1),
    LEFT_PARENTHESIS('(', 3),
    RIGHT_PARENTHESIS(')', 3),
    ASTERISK('*', 3),
    COMMA(',', 1),
    PERIOD('.', 1),
    COLON(':', 1),
    SEMI_COLON(';', 1),
    LESS_THAN('<', 4),
    GREATER_THAN('>', 4),
    AT_SYMBOL('@', 6),
    I('I', 3),
    LEFT_BRACKET('[', 3),
    RIGHT_BRACKET(']', 3),
    GRAVE_ACCENT('`', 2),
    F('f', 4),
    LOWER_I('i', 1),
    K('k', 4),
    L('l', 2),
    T('t', 3),
    LEFT_CURL_BRACE('{', 3),
    VERTICAL_LINE('|', 1),
    RIGHT_CURL_BRACE('}', 3),
    TILDE('~', 6),
    SPACE(' ', 3),
    /**
     * DEFAULT also matches 'a' itself, whose width is the same 5 it gives every unlisted
     * character.
     */
    DEFAULT('a', 5);

    private final char character;
    private final int length;

    DefaultFontInfo(char character, int length) {
        this.character = character;
        this.length = length;
    }

    public static DefaultFontInfo getDefaultFontInfo(char c) {
        // A linear scan over the 28 constants on every call; each listed character appears once,
        // so the order never changes the result.
        for (DefaultFontInfo info : values()) {
            if (info.character == c) {
                return info;
            }
        }
        // Reached for any character not listed, such as 'b' or 'W'.
        return DEFAULT;
    }
}
