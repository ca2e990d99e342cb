/*
 * Estimates rendered text width in default-font units from the per-character lengths in
 * DefaultFontInfo. The String overload sums raw lengths only. The Component overload walks the
 * component tree, adding one unit of spacing after each character and one more per non-space
 * character when bold; children that leave bold unset inherit it.
 */
package fr.quariria.core.plugin.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.format.TextDecoration;

public class FontUtils {

    public static int getMinecraftWidth(String text) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += DefaultFontInfo.getDefaultFontInfo(c).getLength();
        }
        return width;
    }

    public static int getMinecraftWidth(Component component) {
        return getMinecraftWidth(component, false);
    }

    private static int getMinecraftWidth(Component component, boolean parentBold) {
        int width = 0;

        // NOT_SET inherits the parent's state, and the root starts from false.
        boolean bold = switch (component.decoration(TextDecoration.BOLD)) {
            case TextDecoration.State.TRUE -> true;
            case TextDecoration.State.FALSE -> false;
            case TextDecoration.State.NOT_SET -> parentBold;
        };

        // Only text components contribute characters of their own; other kinds add only their
        // children's widths.
        if (component instanceof TextComponent text) {
            for (char c : text.content().toCharArray()){
                int charWidth = DefaultFontInfo.getDefaultFontInfo(c).getLength();

                if (bold && c != ' ') {
                    charWidth++;
                }

                // Example: a glyph of length 5 counts 6, or 7 when bold, and a bold space of
                // length 3 counts 4.
                width += charWidth + 1;
            }
        }

        for (Component child : component.children()) {
            width += getMinecraftWidth(child, bold);
        }

        return width;
    }

}
