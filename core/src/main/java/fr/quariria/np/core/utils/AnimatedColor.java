/*
 * Enumerates colour constants that each carry three independent values: a stored hex value, an RGB
 * colour from the sixteen standard chat colours, and an item tier. The last two are not stored but
 * computed by exhaustive switches.
 */
package fr.quariria.np.core.utils;

import fr.quariria.np.core.mmoitems.itemtier.ItemTierEnum;

public enum AnimatedColor {
    RED(0xFFFFFE),
    BLACK(0xFFFEFF),
    DARK_BLUE(0xFEFFFF),
    DARK_GREEN(0xFFFEFE),
    DARK_AQUA(0xFEFEFF),
    DARK_RED(0xFFFDFD),
    DARK_PURPLE(0xFEFEFE),
    GOLD(0xFFFFFD),
    GRAY(0xFFFEFD),
    DARK_GRAY(0xFEFFFD),
    BLUE(0xFEFEFD),
    GREEN(0xFFFDFF),
    AQUA(0xFFFDFE),
    LIGHT_PURPLE(0xFEFDFF),
    YELLOW(0xFEFDFE),
    WHITE(0xFDFFFF),
    MULTI(0xFDFFFE);

    /**
     * Distinct for every constant; unlike the palette value below, it tells WHITE and MULTI apart.
     */
    private final int colorHex;

    AnimatedColor(int colorHex) {
        this.colorHex = colorHex;
    }

    public int getHex() {
        return colorHex;
    }

    /**
     * WHITE and MULTI both give 0xFFFFFF. With no default branch, adding a constant breaks
     * compilation until it is handled here.
     */
    public int getMinecraftHexColor() {
        return switch (this) {
            case RED -> 0xFF5555;
            case BLACK -> 0x000000;
            case DARK_BLUE -> 0x0000AA;
            case DARK_GREEN -> 0x00AA00;
            case DARK_AQUA -> 0x00AAAA;
            case DARK_RED -> 0xAA0000;
            case DARK_PURPLE -> 0xAA00AA;
            case GOLD -> 0xFFAA00;
            case GRAY -> 0xAAAAAA;
            case DARK_GRAY -> 0x555555;
            case BLUE -> 0x5555FF;
            case GREEN -> 0x55FF55;
            case AQUA -> 0x55FFFF;
            case LIGHT_PURPLE -> 0xFF55FF;
            case YELLOW -> 0xFFFF55;
            case WHITE ,MULTI -> 0xFFFFFF;
        };
    }

    /**
     * Eight constants, WHITE and MULTI included, fall to COMMON; every other constant has a tier
     * of its own.
     */
    public ItemTierEnum getRarity() {
        return switch (this) {
            case RED, BLACK, GRAY, DARK_GRAY, AQUA, LIGHT_PURPLE, WHITE ,MULTI -> ItemTierEnum.COMMON;
            case DARK_BLUE -> ItemTierEnum.CRAFTING;
            case DARK_GREEN -> ItemTierEnum.ITEM;
            case DARK_AQUA -> ItemTierEnum.GEMS;
            case DARK_RED -> ItemTierEnum.DIVINE;
            case DARK_PURPLE -> ItemTierEnum.EPIC;
            case GOLD -> ItemTierEnum.MYTHICAL;
            case BLUE -> ItemTierEnum.UNUSUAL;
            case GREEN -> ItemTierEnum.RARE;
            case YELLOW -> ItemTierEnum.LEGENDARY;
        };
    }
}
