/*
 * Enumerates chisel block variants, each constant holding a fixed pair of lowercase strings, a
 * pattern group and a base material, which callers read through the Lombok getters. The enum also
 * converts itself to and from CustomBlockType. toCustomBlockType pairs the shared NAMESPACE with
 * the constant's name(), and from reverses that by checking the namespace and handing the id to
 * valueOf. The group and material strings take no part in either direction, so only the constant
 * name decides the id. Both directions depend on the same NAMESPACE value, and from reports every
 * mismatch as an empty Optional rather than an exception.
 */
package fr.quariria.np.core.chisel;

import fr.quariria.np.core.channel.customblock.CustomBlockType;

import java.util.Optional;

import lombok.Getter;

/**
 * Lombok generates getGroup() and getMaterial() from the two fields. There are no setters, and
 * apart from the built-in enum methods these two getters are the only accessors.
 */
@Getter
public enum ChiselType {
    // Chisel blocks
    ARRAY_ANDESITE("array", "andesite"),
    /**
     * Every constant name in this enum is its group and material joined by an underscore and
     * upper-cased: ("array", "black_concrete") gives ARRAY_BLACK_CONCRETE. The id made by
     * toCustomBlockType is that upper-case name, not the two lowercase strings. Renaming a
     * constant therefore changes its id even when both strings stay the same, and from would no
     * longer resolve a CustomBlockType built with the old name.
     */
    ARRAY_BLACK_CONCRETE("array", "black_concrete"),
    /**
     * The 33 "array" materials are the basic palette that later groups are measured against: the
     * 16 concrete colours (black, blue, brown, cyan, gray, green, light_blue, light_gray, lime,
     * magenta, orange, pink, purple, red, white, yellow) plus 17 others (andesite, bricks,
     * coal_block, cobblestone, deepslate, diorite, end_stone, glowstone, granite, ice, prismarine,
     * purpur, quartz, red_sandstone, redstone_block, sandstone, stone), so 16 + 17 = 33.
     */
    ARRAY_BLUE_CONCRETE("array", "blue_concrete"),
    ARRAY_BRICKS("array", "bricks"),
    ARRAY_BROWN_CONCRETE("array", "brown_concrete"),
    /**
     * coal_block is the palette member most often left out. "braid", "layer" and "tiles_medium"
     * lack it. "raw", "weaver" and "zag" keep it but drop glowstone and redstone_block instead, so
     * a group's size alone does not tell which materials it has.
     */
    ARRAY_COAL_BLOCK("array", "coal_block"),
    ARRAY_COBBLESTONE("array", "cobblestone"),
    ARRAY_CYAN_CONCRETE("array", "cyan_concrete"),
    ARRAY_DEEPSLATE("array", "deepslate"),
    ARRAY_DIORITE("array", "diorite"),
    ARRAY_END_STONE("array", "end_stone"),
    /**
     * glowstone also appears outside the palette groups: in "bismuth", "neon", "neon_panel",
     * "large_tile_bismuth" and "tiles_medium_bismuth". Filtering constants by material "glowstone"
     * therefore returns more than one entry per palette group.
     */
    ARRAY_GLOWSTONE("array", "glowstone"),
    ARRAY_GRANITE("array", "granite"),
    ARRAY_GRAY_CONCRETE("array", "gray_concrete"),
    ARRAY_GREEN_CONCRETE("array", "green_concrete"),
    ARRAY_ICE("array", "ice"),
    ARRAY_LIGHT_BLUE_CONCRETE("array", "light_blue_concrete"),
    ARRAY_LIGHT_GRAY_CONCRETE("array", "light_gray_concrete"),
    ARRAY_LIME_CONCRETE("array", "lime_concrete"),
    ARRAY_MAGENTA_CONCRETE("array", "magenta_concrete"),
    ARRAY_ORANGE_CONCRETE("array", "orange_concrete"),
    ARRAY_PINK_CONCRETE("array", "pink_concrete"),
    ARRAY_PRISMARINE("array", "prismarine"),
    ARRAY_PURPLE_CONCRETE("array", "purple_concrete"),
    ARRAY_PURPUR("array", "purpur"),
    ARRAY_QUARTZ("array", "quartz"),
    ARRAY_RED_CONCRETE("array", "red_concrete"),
    ARRAY_RED_SANDSTONE("array", "red_sandstone"),
    /**
     * glowstone and redstone_block are dropped together or not at all. "raw", "weaver" and "zag"
     * lack both, and every other group built on the palette keeps both.
     */
    ARRAY_REDSTONE_BLOCK("array", "redstone_block"),
    ARRAY_SANDSTONE("array", "sandstone"),
    ARRAY_STONE("array", "stone"),
    ARRAY_WHITE_CONCRETE("array", "white_concrete"),
    ARRAY_YELLOW_CONCRETE("array", "yellow_concrete"),

    /**
     * There is no plain "bevel" group. "bevel_creeper" and "bevel_skeleton" are two separate
     * groups of one entry each.
     */
    BEVEL_CREEPER_SANDSTONE("bevel_creeper", "sandstone"),
    /**
     * Like "glyphs" and "small", the bevel entries use sandstone and red_sandstone, but here each
     * material sits in its own group, so neither bevel group offers a choice of material.
     */
    BEVEL_SKELETON_RED_SANDSTONE("bevel_skeleton", "red_sandstone"),

    /**
     * As a group, "bismuth" holds three materials. Two other groups, "large_tile_bismuth" and
     * "tiles_medium_bismuth", contain the same word. Selecting by group equality returns just
     * these three constants, while a substring test on the group would also return the two
     * glowstone entries of those other groups.
     */
    BISMUTH_DIAMOND_BLOCK("bismuth", "diamond_block"),
    BISMUTH_EMERALD_BLOCK("bismuth", "emerald_block"),
    /**
     * BISMUTH_GLOWSTONE, LARGE_TILE_BISMUTH_GLOWSTONE and TILES_MEDIUM_BISMUTH_GLOWSTONE are three
     * distinct constants with three distinct ids, although all three share material "glowstone".
     */
    BISMUTH_GLOWSTONE("bismuth", "glowstone"),

    /**
     * This group mixes the seven plank types with the stone-like palette minus coal_block: 7 + 32
     * = 39 entries.
     */
    BRAID_ACACIA_PLANKS("braid", "acacia_planks"),
    /**
     * The seven plank materials here are acacia, birch, crimson, dark_oak, jungle, oak and spruce,
     * each with the _planks suffix. The other plank groups in the enum use the same seven, except
     * "crude_horizontal", which takes only acacia_planks.
     */
    BRAID_ANDESITE("braid", "andesite"),
    BRAID_BIRCH_PLANKS("braid", "birch_planks"),
    BRAID_BLACK_CONCRETE("braid", "black_concrete"),
    BRAID_BLUE_CONCRETE("braid", "blue_concrete"),
    BRAID_BRICKS("braid", "bricks"),
    BRAID_BROWN_CONCRETE("braid", "brown_concrete"),
    /**
     * Because "braid" has no coal_block entry, no constant carries the pair ("braid",
     * "coal_block"). valueOf("BRAID_COAL_BLOCK") throws, and from turns that into an empty
     * Optional.
     */
    BRAID_COBBLESTONE("braid", "cobblestone"),
    BRAID_CRIMSON_PLANKS("braid", "crimson_planks"),
    BRAID_CYAN_CONCRETE("braid", "cyan_concrete"),
    BRAID_DARK_OAK_PLANKS("braid", "dark_oak_planks"),
    BRAID_DEEPSLATE("braid", "deepslate"),
    BRAID_DIORITE("braid", "diorite"),
    BRAID_END_STONE("braid", "end_stone"),
    BRAID_GLOWSTONE("braid", "glowstone"),
    BRAID_GRANITE("braid", "granite"),
    BRAID_GRAY_CONCRETE("braid", "gray_concrete"),
    BRAID_GREEN_CONCRETE("braid", "green_concrete"),
    BRAID_ICE("braid", "ice"),
    BRAID_JUNGLE_PLANKS("braid", "jungle_planks"),
    BRAID_LIGHT_BLUE_CONCRETE("braid", "light_blue_concrete"),
    BRAID_LIGHT_GRAY_CONCRETE("braid", "light_gray_concrete"),
    BRAID_LIME_CONCRETE("braid", "lime_concrete"),
    BRAID_MAGENTA_CONCRETE("braid", "magenta_concrete"),
    BRAID_OAK_PLANKS("braid", "oak_planks"),
    BRAID_ORANGE_CONCRETE("braid", "orange_concrete"),
    BRAID_PINK_CONCRETE("braid", "pink_concrete"),
    BRAID_PRISMARINE("braid", "prismarine"),
    BRAID_PURPLE_CONCRETE("braid", "purple_concrete"),
    BRAID_PURPUR("braid", "purpur"),
    BRAID_QUARTZ("braid", "quartz"),
    BRAID_RED_CONCRETE("braid", "red_concrete"),
    BRAID_RED_SANDSTONE("braid", "red_sandstone"),
    BRAID_REDSTONE_BLOCK("braid", "redstone_block"),
    BRAID_SANDSTONE("braid", "sandstone"),
    BRAID_SPRUCE_PLANKS("braid", "spruce_planks"),
    BRAID_STONE("braid", "stone"),
    BRAID_WHITE_CONCRETE("braid", "white_concrete"),
    BRAID_YELLOW_CONCRETE("braid", "yellow_concrete"),

    /**
     * The group string "bricks" is also a material string in many other constants, such as
     * ARRAY_BRICKS. A lookup given one string without knowing which field it came from cannot tell
     * these apart.
     */
    BRICKS_DIRT("bricks", "dirt"),
    /**
     * The digit is part of the group string: "bricks", "bricks2" and "bricks3" are three separate
     * groups, each with only "dirt".
     */
    BRICKS2_DIRT("bricks2", "dirt"),
    /**
     * Counting bricks, bricks2 and bricks3, twelve groups contain "dirt": these three plus chunky,
     * cobble, happy, horizontal, layer, panel, reinforced, reinforcedcobble and vertical. Nine of
     * them hold dirt and nothing else; chunky, layer and panel mix it with other materials.
     */
    BRICKS3_DIRT("bricks3", "dirt"),

    /**
     * Material "glass" occurs in 19 constants, and each one is the only entry of its group:
     * bubble, chinese, chinese2, chrono, dungeon, ironfencemodern, japanese, japanese2, light,
     * noborder, ornatesteel, ornatesteel_old, screen, shale, steelframe, stone, streak, thick and
     * thin. For glass, the group string alone identifies the constant.
     */
    BUBBLE_GLASS("bubble", "glass"),

    /**
     * diamond_block with emerald_block is the exact material set of three groups: "cells", "four"
     * and "fourornate". Their constants differ only in the group string.
     */
    CELLS_DIAMOND_BLOCK("cells", "diamond_block"),
    CELLS_EMERALD_BLOCK("cells", "emerald_block"),

    /**
     * No group is named plain "chaotic". The two chaotic groups are "chaotic_medium" and
     * "chaotic_small", each carrying the full 33-material palette, so group matching has to
     * compare the whole string.
     */
    CHAOTIC_MEDIUM_ANDESITE("chaotic_medium", "andesite"),
    CHAOTIC_MEDIUM_BLACK_CONCRETE("chaotic_medium", "black_concrete"),
    CHAOTIC_MEDIUM_BLUE_CONCRETE("chaotic_medium", "blue_concrete"),
    CHAOTIC_MEDIUM_BRICKS("chaotic_medium", "bricks"),
    CHAOTIC_MEDIUM_BROWN_CONCRETE("chaotic_medium", "brown_concrete"),
    CHAOTIC_MEDIUM_COAL_BLOCK("chaotic_medium", "coal_block"),
    CHAOTIC_MEDIUM_COBBLESTONE("chaotic_medium", "cobblestone"),
    CHAOTIC_MEDIUM_CYAN_CONCRETE("chaotic_medium", "cyan_concrete"),
    CHAOTIC_MEDIUM_DEEPSLATE("chaotic_medium", "deepslate"),
    CHAOTIC_MEDIUM_DIORITE("chaotic_medium", "diorite"),
    CHAOTIC_MEDIUM_END_STONE("chaotic_medium", "end_stone"),
    CHAOTIC_MEDIUM_GLOWSTONE("chaotic_medium", "glowstone"),
    CHAOTIC_MEDIUM_GRANITE("chaotic_medium", "granite"),
    CHAOTIC_MEDIUM_GRAY_CONCRETE("chaotic_medium", "gray_concrete"),
    CHAOTIC_MEDIUM_GREEN_CONCRETE("chaotic_medium", "green_concrete"),
    CHAOTIC_MEDIUM_ICE("chaotic_medium", "ice"),
    CHAOTIC_MEDIUM_LIGHT_BLUE_CONCRETE("chaotic_medium", "light_blue_concrete"),
    CHAOTIC_MEDIUM_LIGHT_GRAY_CONCRETE("chaotic_medium", "light_gray_concrete"),
    CHAOTIC_MEDIUM_LIME_CONCRETE("chaotic_medium", "lime_concrete"),
    CHAOTIC_MEDIUM_MAGENTA_CONCRETE("chaotic_medium", "magenta_concrete"),
    CHAOTIC_MEDIUM_ORANGE_CONCRETE("chaotic_medium", "orange_concrete"),
    CHAOTIC_MEDIUM_PINK_CONCRETE("chaotic_medium", "pink_concrete"),
    CHAOTIC_MEDIUM_PRISMARINE("chaotic_medium", "prismarine"),
    CHAOTIC_MEDIUM_PURPLE_CONCRETE("chaotic_medium", "purple_concrete"),
    CHAOTIC_MEDIUM_PURPUR("chaotic_medium", "purpur"),
    CHAOTIC_MEDIUM_QUARTZ("chaotic_medium", "quartz"),
    CHAOTIC_MEDIUM_RED_CONCRETE("chaotic_medium", "red_concrete"),
    CHAOTIC_MEDIUM_RED_SANDSTONE("chaotic_medium", "red_sandstone"),
    CHAOTIC_MEDIUM_REDSTONE_BLOCK("chaotic_medium", "redstone_block"),
    CHAOTIC_MEDIUM_SANDSTONE("chaotic_medium", "sandstone"),
    CHAOTIC_MEDIUM_STONE("chaotic_medium", "stone"),
    CHAOTIC_MEDIUM_WHITE_CONCRETE("chaotic_medium", "white_concrete"),
    CHAOTIC_MEDIUM_YELLOW_CONCRETE("chaotic_medium", "yellow_concrete"),

    /**
     * Material "andesite" alone matches 27 constants here, one in each group built on the palette,
     * from ARRAY_ANDESITE to ZAG_ANDESITE. A lookup keyed on material must also know the group to
     * reach a single constant such as CHAOTIC_SMALL_ANDESITE.
     */
    CHAOTIC_SMALL_ANDESITE("chaotic_small", "andesite"),
    CHAOTIC_SMALL_BLACK_CONCRETE("chaotic_small", "black_concrete"),
    CHAOTIC_SMALL_BLUE_CONCRETE("chaotic_small", "blue_concrete"),
    CHAOTIC_SMALL_BRICKS("chaotic_small", "bricks"),
    CHAOTIC_SMALL_BROWN_CONCRETE("chaotic_small", "brown_concrete"),
    CHAOTIC_SMALL_COAL_BLOCK("chaotic_small", "coal_block"),
    CHAOTIC_SMALL_COBBLESTONE("chaotic_small", "cobblestone"),
    CHAOTIC_SMALL_CYAN_CONCRETE("chaotic_small", "cyan_concrete"),
    CHAOTIC_SMALL_DEEPSLATE("chaotic_small", "deepslate"),
    CHAOTIC_SMALL_DIORITE("chaotic_small", "diorite"),
    CHAOTIC_SMALL_END_STONE("chaotic_small", "end_stone"),
    CHAOTIC_SMALL_GLOWSTONE("chaotic_small", "glowstone"),
    CHAOTIC_SMALL_GRANITE("chaotic_small", "granite"),
    CHAOTIC_SMALL_GRAY_CONCRETE("chaotic_small", "gray_concrete"),
    CHAOTIC_SMALL_GREEN_CONCRETE("chaotic_small", "green_concrete"),
    CHAOTIC_SMALL_ICE("chaotic_small", "ice"),
    CHAOTIC_SMALL_LIGHT_BLUE_CONCRETE("chaotic_small", "light_blue_concrete"),
    CHAOTIC_SMALL_LIGHT_GRAY_CONCRETE("chaotic_small", "light_gray_concrete"),
    CHAOTIC_SMALL_LIME_CONCRETE("chaotic_small", "lime_concrete"),
    CHAOTIC_SMALL_MAGENTA_CONCRETE("chaotic_small", "magenta_concrete"),
    CHAOTIC_SMALL_ORANGE_CONCRETE("chaotic_small", "orange_concrete"),
    CHAOTIC_SMALL_PINK_CONCRETE("chaotic_small", "pink_concrete"),
    CHAOTIC_SMALL_PRISMARINE("chaotic_small", "prismarine"),
    CHAOTIC_SMALL_PURPLE_CONCRETE("chaotic_small", "purple_concrete"),
    CHAOTIC_SMALL_PURPUR("chaotic_small", "purpur"),
    CHAOTIC_SMALL_QUARTZ("chaotic_small", "quartz"),
    CHAOTIC_SMALL_RED_CONCRETE("chaotic_small", "red_concrete"),
    CHAOTIC_SMALL_RED_SANDSTONE("chaotic_small", "red_sandstone"),
    CHAOTIC_SMALL_REDSTONE_BLOCK("chaotic_small", "redstone_block"),
    CHAOTIC_SMALL_SANDSTONE("chaotic_small", "sandstone"),
    CHAOTIC_SMALL_STONE("chaotic_small", "stone"),
    CHAOTIC_SMALL_WHITE_CONCRETE("chaotic_small", "white_concrete"),
    CHAOTIC_SMALL_YELLOW_CONCRETE("chaotic_small", "yellow_concrete"),

    CHINESE_GLASS("chinese", "glass"),
    /**
     * As with "japanese" and "japanese2", the digit makes a separate one-entry group.
     * CHINESE2_GLASS is not a second material of "chinese"; both groups hold only glass.
     */
    CHINESE2_GLASS("chinese2", "glass"),

    CHRONO_GLASS("chrono", "glass"),

    /**
     * "chunky" mixes materials of different kinds: dirt beside emerald_block and lapis_block. The
     * similar trio coal_block, emerald_block and lapis_block belongs to "masonry", and
     * diamond_block, emerald_block and lapis_block belongs to "zelda".
     */
    CHUNKY_DIRT("chunky", "dirt"),
    CHUNKY_EMERALD_BLOCK("chunky", "emerald_block"),
    CHUNKY_LAPIS_BLOCK("chunky", "lapis_block"),

    /**
     * This group has 34 entries: the basic palette plus emerald_block.
     */
    CIRCULAR_ANDESITE("circular", "andesite"),
    CIRCULAR_BLACK_CONCRETE("circular", "black_concrete"),
    CIRCULAR_BLUE_CONCRETE("circular", "blue_concrete"),
    CIRCULAR_BRICKS("circular", "bricks"),
    CIRCULAR_BROWN_CONCRETE("circular", "brown_concrete"),
    CIRCULAR_COAL_BLOCK("circular", "coal_block"),
    CIRCULAR_COBBLESTONE("circular", "cobblestone"),
    CIRCULAR_CYAN_CONCRETE("circular", "cyan_concrete"),
    CIRCULAR_DEEPSLATE("circular", "deepslate"),
    CIRCULAR_DIORITE("circular", "diorite"),
    /**
     * CIRCULAR_EMERALD_BLOCK is the entry that takes "circular" one past the palette's 33. Without
     * it the group would hold exactly the "array" materials.
     */
    CIRCULAR_EMERALD_BLOCK("circular", "emerald_block"),
    CIRCULAR_END_STONE("circular", "end_stone"),
    CIRCULAR_GLOWSTONE("circular", "glowstone"),
    CIRCULAR_GRANITE("circular", "granite"),
    CIRCULAR_GRAY_CONCRETE("circular", "gray_concrete"),
    CIRCULAR_GREEN_CONCRETE("circular", "green_concrete"),
    CIRCULAR_ICE("circular", "ice"),
    CIRCULAR_LIGHT_BLUE_CONCRETE("circular", "light_blue_concrete"),
    CIRCULAR_LIGHT_GRAY_CONCRETE("circular", "light_gray_concrete"),
    CIRCULAR_LIME_CONCRETE("circular", "lime_concrete"),
    CIRCULAR_MAGENTA_CONCRETE("circular", "magenta_concrete"),
    CIRCULAR_ORANGE_CONCRETE("circular", "orange_concrete"),
    CIRCULAR_PINK_CONCRETE("circular", "pink_concrete"),
    CIRCULAR_PRISMARINE("circular", "prismarine"),
    CIRCULAR_PURPLE_CONCRETE("circular", "purple_concrete"),
    CIRCULAR_PURPUR("circular", "purpur"),
    CIRCULAR_QUARTZ("circular", "quartz"),
    CIRCULAR_RED_CONCRETE("circular", "red_concrete"),
    CIRCULAR_RED_SANDSTONE("circular", "red_sandstone"),
    CIRCULAR_REDSTONE_BLOCK("circular", "redstone_block"),
    CIRCULAR_SANDSTONE("circular", "sandstone"),
    CIRCULAR_STONE("circular", "stone"),
    CIRCULAR_WHITE_CONCRETE("circular", "white_concrete"),
    CIRCULAR_YELLOW_CONCRETE("circular", "yellow_concrete"),

    /**
     * "cobble" and "reinforcedcobble" are separate groups that both hold only dirt. Nothing in
     * this enum links one to the other beyond the shared text.
     */
    COBBLE_DIRT("cobble", "dirt"),

    /**
     * Groups have to be gathered by collecting getGroup() values, for example into a map keyed on
     * the group, rather than by watching for the group to change between neighbouring constants in
     * values(). "cracked", "encased" and "large" each appear in more than one stretch of the list.
     */
    CRACKED_ANDESITE("cracked", "andesite"),
    CRACKED_BLACK_CONCRETE("cracked", "black_concrete"),
    CRACKED_BLUE_CONCRETE("cracked", "blue_concrete"),
    /**
     * CRACKED_BRICKS is group "cracked" with material "bricks", not part of the "cracked_bricks"
     * group that starts on the next entry. Its name is a prefix of all those names, so matching
     * constants by name prefix mixes the two groups. Read getGroup() instead of parsing name(): no
     * fixed underscore position separates group from material.
     */
    CRACKED_BRICKS("cracked", "bricks"),

    /**
     * Group "cracked_bricks" interrupts the "cracked" run only because of alphabetical order. The
     * remaining "cracked" entries resume at CRACKED_BROWN_CONCRETE.
     */
    CRACKED_BRICKS_ANDESITE("cracked_bricks", "andesite"),
    CRACKED_BRICKS_BLACK_CONCRETE("cracked_bricks", "black_concrete"),
    CRACKED_BRICKS_BLUE_CONCRETE("cracked_bricks", "blue_concrete"),
    /**
     * This is group "cracked_bricks" with material "bricks"; the word appears twice because it
     * belongs to both strings.
     */
    CRACKED_BRICKS_BRICKS("cracked_bricks", "bricks"),
    CRACKED_BRICKS_BROWN_CONCRETE("cracked_bricks", "brown_concrete"),
    CRACKED_BRICKS_COAL_BLOCK("cracked_bricks", "coal_block"),
    CRACKED_BRICKS_COBBLESTONE("cracked_bricks", "cobblestone"),
    CRACKED_BRICKS_CYAN_CONCRETE("cracked_bricks", "cyan_concrete"),
    CRACKED_BRICKS_DEEPSLATE("cracked_bricks", "deepslate"),
    CRACKED_BRICKS_DIORITE("cracked_bricks", "diorite"),
    CRACKED_BRICKS_END_STONE("cracked_bricks", "end_stone"),
    CRACKED_BRICKS_GLOWSTONE("cracked_bricks", "glowstone"),
    CRACKED_BRICKS_GRANITE("cracked_bricks", "granite"),
    CRACKED_BRICKS_GRAY_CONCRETE("cracked_bricks", "gray_concrete"),
    CRACKED_BRICKS_GREEN_CONCRETE("cracked_bricks", "green_concrete"),
    CRACKED_BRICKS_ICE("cracked_bricks", "ice"),
    CRACKED_BRICKS_LIGHT_BLUE_CONCRETE("cracked_bricks", "light_blue_concrete"),
    CRACKED_BRICKS_LIGHT_GRAY_CONCRETE("cracked_bricks", "light_gray_concrete"),
    CRACKED_BRICKS_LIME_CONCRETE("cracked_bricks", "lime_concrete"),
    CRACKED_BRICKS_MAGENTA_CONCRETE("cracked_bricks", "magenta_concrete"),
    CRACKED_BRICKS_ORANGE_CONCRETE("cracked_bricks", "orange_concrete"),
    CRACKED_BRICKS_PINK_CONCRETE("cracked_bricks", "pink_concrete"),
    CRACKED_BRICKS_PRISMARINE("cracked_bricks", "prismarine"),
    CRACKED_BRICKS_PURPLE_CONCRETE("cracked_bricks", "purple_concrete"),
    CRACKED_BRICKS_PURPUR("cracked_bricks", "purpur"),
    CRACKED_BRICKS_QUARTZ("cracked_bricks", "quartz"),
    CRACKED_BRICKS_RED_CONCRETE("cracked_bricks", "red_concrete"),
    CRACKED_BRICKS_RED_SANDSTONE("cracked_bricks", "red_sandstone"),
    CRACKED_BRICKS_REDSTONE_BLOCK("cracked_bricks", "redstone_block"),
    CRACKED_BRICKS_SANDSTONE("cracked_bricks", "sandstone"),
    CRACKED_BRICKS_STONE("cracked_bricks", "stone"),
    CRACKED_BRICKS_WHITE_CONCRETE("cracked_bricks", "white_concrete"),
    CRACKED_BRICKS_YELLOW_CONCRETE("cracked_bricks", "yellow_concrete"),

    /**
     * This continues the "cracked" group begun at CRACKED_ANDESITE. The 4 entries above plus these
     * 29 give "cracked" the full 33-entry palette.
     */
    CRACKED_BROWN_CONCRETE("cracked", "brown_concrete"),
    CRACKED_COAL_BLOCK("cracked", "coal_block"),
    CRACKED_COBBLESTONE("cracked", "cobblestone"),
    CRACKED_CYAN_CONCRETE("cracked", "cyan_concrete"),
    CRACKED_DEEPSLATE("cracked", "deepslate"),
    CRACKED_DIORITE("cracked", "diorite"),
    CRACKED_END_STONE("cracked", "end_stone"),
    CRACKED_GLOWSTONE("cracked", "glowstone"),
    CRACKED_GRANITE("cracked", "granite"),
    CRACKED_GRAY_CONCRETE("cracked", "gray_concrete"),
    CRACKED_GREEN_CONCRETE("cracked", "green_concrete"),
    CRACKED_ICE("cracked", "ice"),
    CRACKED_LIGHT_BLUE_CONCRETE("cracked", "light_blue_concrete"),
    CRACKED_LIGHT_GRAY_CONCRETE("cracked", "light_gray_concrete"),
    CRACKED_LIME_CONCRETE("cracked", "lime_concrete"),
    CRACKED_MAGENTA_CONCRETE("cracked", "magenta_concrete"),
    CRACKED_ORANGE_CONCRETE("cracked", "orange_concrete"),
    CRACKED_PINK_CONCRETE("cracked", "pink_concrete"),
    CRACKED_PRISMARINE("cracked", "prismarine"),
    CRACKED_PURPLE_CONCRETE("cracked", "purple_concrete"),
    CRACKED_PURPUR("cracked", "purpur"),
    CRACKED_QUARTZ("cracked", "quartz"),
    CRACKED_RED_CONCRETE("cracked", "red_concrete"),
    CRACKED_RED_SANDSTONE("cracked", "red_sandstone"),
    CRACKED_REDSTONE_BLOCK("cracked", "redstone_block"),
    CRACKED_SANDSTONE("cracked", "sandstone"),
    CRACKED_STONE("cracked", "stone"),
    CRACKED_WHITE_CONCRETE("cracked", "white_concrete"),
    CRACKED_YELLOW_CONCRETE("cracked", "yellow_concrete"),

    /**
     * "crude_horizontal" has only acacia_planks, while "crude_paneling" below has all seven plank
     * types.
     */
    CRUDE_HORIZONTAL_ACACIA_PLANKS("crude_horizontal", "acacia_planks"),

    /**
     * "crude_paneling" and "paneling" hold the same seven planks but are separate groups.
     * getGroup() for CRUDE_PANELING_OAK_PLANKS is "crude_paneling", not "paneling".
     */
    CRUDE_PANELING_ACACIA_PLANKS("crude_paneling", "acacia_planks"),
    CRUDE_PANELING_BIRCH_PLANKS("crude_paneling", "birch_planks"),
    CRUDE_PANELING_CRIMSON_PLANKS("crude_paneling", "crimson_planks"),
    CRUDE_PANELING_DARK_OAK_PLANKS("crude_paneling", "dark_oak_planks"),
    CRUDE_PANELING_JUNGLE_PLANKS("crude_paneling", "jungle_planks"),
    CRUDE_PANELING_OAK_PLANKS("crude_paneling", "oak_planks"),
    CRUDE_PANELING_SPRUCE_PLANKS("crude_paneling", "spruce_planks"),

    /**
     * "crushed" holds diamond_block alone. diamond_block otherwise appears in bismuth, cells,
     * four, fourornate, ornatelayer, space, spaceblack and zelda.
     */
    CRUSHED_DIAMOND_BLOCK("crushed", "diamond_block"),

    /**
     * "dent" carries the full 33-material palette with no additions or gaps.
     */
    DENT_ANDESITE("dent", "andesite"),
    DENT_BLACK_CONCRETE("dent", "black_concrete"),
    DENT_BLUE_CONCRETE("dent", "blue_concrete"),
    DENT_BRICKS("dent", "bricks"),
    DENT_BROWN_CONCRETE("dent", "brown_concrete"),
    DENT_COAL_BLOCK("dent", "coal_block"),
    DENT_COBBLESTONE("dent", "cobblestone"),
    DENT_CYAN_CONCRETE("dent", "cyan_concrete"),
    DENT_DEEPSLATE("dent", "deepslate"),
    DENT_DIORITE("dent", "diorite"),
    DENT_END_STONE("dent", "end_stone"),
    DENT_GLOWSTONE("dent", "glowstone"),
    DENT_GRANITE("dent", "granite"),
    DENT_GRAY_CONCRETE("dent", "gray_concrete"),
    DENT_GREEN_CONCRETE("dent", "green_concrete"),
    DENT_ICE("dent", "ice"),
    DENT_LIGHT_BLUE_CONCRETE("dent", "light_blue_concrete"),
    DENT_LIGHT_GRAY_CONCRETE("dent", "light_gray_concrete"),
    DENT_LIME_CONCRETE("dent", "lime_concrete"),
    DENT_MAGENTA_CONCRETE("dent", "magenta_concrete"),
    DENT_ORANGE_CONCRETE("dent", "orange_concrete"),
    DENT_PINK_CONCRETE("dent", "pink_concrete"),
    DENT_PRISMARINE("dent", "prismarine"),
    DENT_PURPLE_CONCRETE("dent", "purple_concrete"),
    DENT_PURPUR("dent", "purpur"),
    DENT_QUARTZ("dent", "quartz"),
    DENT_RED_CONCRETE("dent", "red_concrete"),
    DENT_RED_SANDSTONE("dent", "red_sandstone"),
    DENT_REDSTONE_BLOCK("dent", "redstone_block"),
    DENT_SANDSTONE("dent", "sandstone"),
    DENT_STONE("dent", "stone"),
    DENT_WHITE_CONCRETE("dent", "white_concrete"),
    DENT_YELLOW_CONCRETE("dent", "yellow_concrete"),

    DUNGEON_GLASS("dungeon", "glass"),

    /**
     * The "encased" group has seven plank entries in total, spread over four places. They sit
     * here, after the "encased_bricks" run, at ENCASED_OAK_PLANKS and at ENCASED_SPRUCE_PLANKS,
     * because other "encased_" groups sort between them.
     */
    ENCASED_ACACIA_PLANKS("encased", "acacia_planks"),
    ENCASED_BIRCH_PLANKS("encased", "birch_planks"),

    /**
     * Group "encased_bricks" carries the full 33-entry palette and splits the plank entries of
     * "encased" into two runs.
     */
    ENCASED_BRICKS_ANDESITE("encased_bricks", "andesite"),
    ENCASED_BRICKS_BLACK_CONCRETE("encased_bricks", "black_concrete"),
    ENCASED_BRICKS_BLUE_CONCRETE("encased_bricks", "blue_concrete"),
    ENCASED_BRICKS_BRICKS("encased_bricks", "bricks"),
    ENCASED_BRICKS_BROWN_CONCRETE("encased_bricks", "brown_concrete"),
    ENCASED_BRICKS_COAL_BLOCK("encased_bricks", "coal_block"),
    ENCASED_BRICKS_COBBLESTONE("encased_bricks", "cobblestone"),
    ENCASED_BRICKS_CYAN_CONCRETE("encased_bricks", "cyan_concrete"),
    ENCASED_BRICKS_DEEPSLATE("encased_bricks", "deepslate"),
    ENCASED_BRICKS_DIORITE("encased_bricks", "diorite"),
    ENCASED_BRICKS_END_STONE("encased_bricks", "end_stone"),
    ENCASED_BRICKS_GLOWSTONE("encased_bricks", "glowstone"),
    ENCASED_BRICKS_GRANITE("encased_bricks", "granite"),
    ENCASED_BRICKS_GRAY_CONCRETE("encased_bricks", "gray_concrete"),
    ENCASED_BRICKS_GREEN_CONCRETE("encased_bricks", "green_concrete"),
    ENCASED_BRICKS_ICE("encased_bricks", "ice"),
    ENCASED_BRICKS_LIGHT_BLUE_CONCRETE("encased_bricks", "light_blue_concrete"),
    ENCASED_BRICKS_LIGHT_GRAY_CONCRETE("encased_bricks", "light_gray_concrete"),
    ENCASED_BRICKS_LIME_CONCRETE("encased_bricks", "lime_concrete"),
    ENCASED_BRICKS_MAGENTA_CONCRETE("encased_bricks", "magenta_concrete"),
    ENCASED_BRICKS_ORANGE_CONCRETE("encased_bricks", "orange_concrete"),
    ENCASED_BRICKS_PINK_CONCRETE("encased_bricks", "pink_concrete"),
    ENCASED_BRICKS_PRISMARINE("encased_bricks", "prismarine"),
    ENCASED_BRICKS_PURPLE_CONCRETE("encased_bricks", "purple_concrete"),
    ENCASED_BRICKS_PURPUR("encased_bricks", "purpur"),
    ENCASED_BRICKS_QUARTZ("encased_bricks", "quartz"),
    ENCASED_BRICKS_RED_CONCRETE("encased_bricks", "red_concrete"),
    ENCASED_BRICKS_RED_SANDSTONE("encased_bricks", "red_sandstone"),
    ENCASED_BRICKS_REDSTONE_BLOCK("encased_bricks", "redstone_block"),
    ENCASED_BRICKS_SANDSTONE("encased_bricks", "sandstone"),
    ENCASED_BRICKS_STONE("encased_bricks", "stone"),
    ENCASED_BRICKS_WHITE_CONCRETE("encased_bricks", "white_concrete"),
    ENCASED_BRICKS_YELLOW_CONCRETE("encased_bricks", "yellow_concrete"),

    /**
     * Each constant's ordinal() is its position in this list. ENCASED_CRIMSON_PLANKS comes 34
     * places after ENCASED_BIRCH_PLANKS: one step past the birch entry, plus the 33
     * "encased_bricks" entries in between. Inserting or removing any constant shifts the ordinal
     * of every constant after it, so anything that stores ordinal() would then point at other
     * constants.
     */
    ENCASED_CRIMSON_PLANKS("encased", "crimson_planks"),
    ENCASED_DARK_OAK_PLANKS("encased", "dark_oak_planks"),
    ENCASED_JUNGLE_PLANKS("encased", "jungle_planks"),

    /**
     * Group "encased_large" holds exactly the seven plank types, in one contiguous run.
     */
    ENCASED_LARGE_ACACIA_PLANKS("encased_large", "acacia_planks"),
    ENCASED_LARGE_BIRCH_PLANKS("encased_large", "birch_planks"),
    ENCASED_LARGE_CRIMSON_PLANKS("encased_large", "crimson_planks"),
    ENCASED_LARGE_DARK_OAK_PLANKS("encased_large", "dark_oak_planks"),
    ENCASED_LARGE_JUNGLE_PLANKS("encased_large", "jungle_planks"),
    ENCASED_LARGE_OAK_PLANKS("encased_large", "oak_planks"),
    ENCASED_LARGE_SPRUCE_PLANKS("encased_large", "spruce_planks"),

    /**
     * This is still group "encased". The ENCASED_SMOOTH entries that follow belong to
     * "encased_smooth", and ENCASED_SPRUCE_PLANKS returns to "encased".
     */
    ENCASED_OAK_PLANKS("encased", "oak_planks"),
    /**
     * "encased_smooth" and "smooth" are distinct groups with overlapping materials. "smooth" adds
     * emerald_block and lapis_block to the planks, while "encased_smooth" has only the seven
     * planks.
     */
    ENCASED_SMOOTH_ACACIA_PLANKS("encased_smooth", "acacia_planks"),
    ENCASED_SMOOTH_BIRCH_PLANKS("encased_smooth", "birch_planks"),
    ENCASED_SMOOTH_CRIMSON_PLANKS("encased_smooth", "crimson_planks"),
    ENCASED_SMOOTH_DARK_OAK_PLANKS("encased_smooth", "dark_oak_planks"),
    ENCASED_SMOOTH_JUNGLE_PLANKS("encased_smooth", "jungle_planks"),
    ENCASED_SMOOTH_OAK_PLANKS("encased_smooth", "oak_planks"),
    ENCASED_SMOOTH_SPRUCE_PLANKS("encased_smooth", "spruce_planks"),
    ENCASED_SPRUCE_PLANKS("encased", "spruce_planks"),

    /**
     * "four" is a prefix of "fourornate", so FOUR_DIAMOND_BLOCK and FOURORNATE_DIAMOND_BLOCK share
     * the leading text FOUR even though they belong to different groups.
     */
    FOUR_DIAMOND_BLOCK("four", "diamond_block"),
    FOUR_EMERALD_BLOCK("four", "emerald_block"),

    FOURORNATE_DIAMOND_BLOCK("fourornate", "diamond_block"),
    FOURORNATE_EMERALD_BLOCK("fourornate", "emerald_block"),

    /**
     * iron_block occurs in four constants: GEARS_IRON_BLOCK, SPACE_IRON_BLOCK,
     * SPACEBLACK_IRON_BLOCK and VENTS_IRON_BLOCK.
     */
    GEARS_IRON_BLOCK("gears", "iron_block"),

    /**
     * "glyphs" holds the same two materials as "small": red_sandstone and sandstone.
     */
    GLYPHS_RED_SANDSTONE("glyphs", "red_sandstone"),
    GLYPHS_SANDSTONE("glyphs", "sandstone"),

    /**
     * The word gold in "goldborder" belongs to the group string only. This group's material is
     * emerald_block, and material gold_block occurs only in "space" and "spaceblack".
     */
    GOLDBORDER_EMERALD_BLOCK("goldborder", "emerald_block"),

    HAPPY_DIRT("happy", "dirt"),

    /**
     * "horizontal" and "vertical" are separate one-entry groups, both on dirt. "crude_horizontal"
     * is yet another group, and it uses acacia_planks.
     */
    HORIZONTAL_DIRT("horizontal", "dirt"),

    IRONFENCEMODERN_GLASS("ironfencemodern", "glass"),

    JAPANESE_GLASS("japanese", "glass"),
    JAPANESE2_GLASS("japanese2", "glass"),

    /**
     * "jellybean" carries the full 33-material palette unchanged.
     */
    JELLYBEAN_ANDESITE("jellybean", "andesite"),
    JELLYBEAN_BLACK_CONCRETE("jellybean", "black_concrete"),
    JELLYBEAN_BLUE_CONCRETE("jellybean", "blue_concrete"),
    JELLYBEAN_BRICKS("jellybean", "bricks"),
    JELLYBEAN_BROWN_CONCRETE("jellybean", "brown_concrete"),
    JELLYBEAN_COAL_BLOCK("jellybean", "coal_block"),
    JELLYBEAN_COBBLESTONE("jellybean", "cobblestone"),
    JELLYBEAN_CYAN_CONCRETE("jellybean", "cyan_concrete"),
    JELLYBEAN_DEEPSLATE("jellybean", "deepslate"),
    JELLYBEAN_DIORITE("jellybean", "diorite"),
    JELLYBEAN_END_STONE("jellybean", "end_stone"),
    JELLYBEAN_GLOWSTONE("jellybean", "glowstone"),
    JELLYBEAN_GRANITE("jellybean", "granite"),
    JELLYBEAN_GRAY_CONCRETE("jellybean", "gray_concrete"),
    JELLYBEAN_GREEN_CONCRETE("jellybean", "green_concrete"),
    JELLYBEAN_ICE("jellybean", "ice"),
    JELLYBEAN_LIGHT_BLUE_CONCRETE("jellybean", "light_blue_concrete"),
    JELLYBEAN_LIGHT_GRAY_CONCRETE("jellybean", "light_gray_concrete"),
    JELLYBEAN_LIME_CONCRETE("jellybean", "lime_concrete"),
    JELLYBEAN_MAGENTA_CONCRETE("jellybean", "magenta_concrete"),
    JELLYBEAN_ORANGE_CONCRETE("jellybean", "orange_concrete"),
    JELLYBEAN_PINK_CONCRETE("jellybean", "pink_concrete"),
    JELLYBEAN_PRISMARINE("jellybean", "prismarine"),
    JELLYBEAN_PURPLE_CONCRETE("jellybean", "purple_concrete"),
    JELLYBEAN_PURPUR("jellybean", "purpur"),
    JELLYBEAN_QUARTZ("jellybean", "quartz"),
    JELLYBEAN_RED_CONCRETE("jellybean", "red_concrete"),
    JELLYBEAN_RED_SANDSTONE("jellybean", "red_sandstone"),
    JELLYBEAN_REDSTONE_BLOCK("jellybean", "redstone_block"),
    JELLYBEAN_SANDSTONE("jellybean", "sandstone"),
    JELLYBEAN_STONE("jellybean", "stone"),
    JELLYBEAN_WHITE_CONCRETE("jellybean", "white_concrete"),
    JELLYBEAN_YELLOW_CONCRETE("jellybean", "yellow_concrete"),

    /**
     * "large" is a prefix of "large_bricks", "large_tile" and "large_tile_bismuth", and without
     * the underscore of "largeornate". Constants whose name starts with LARGE_ include the first
     * three families as well as the seven "large" planks, while LARGEORNATE_ names do not start
     * with LARGE_.
     */
    LARGE_ACACIA_PLANKS("large", "acacia_planks"),
    LARGE_BIRCH_PLANKS("large", "birch_planks"),
    /**
     * This is the only entry of group "large_bricks". It sits among the "large" plank entries only
     * because of alphabetical order, so code selecting the "large" group by name prefix would
     * wrongly pick it up.
     */
    LARGE_BRICKS_COAL_BLOCK("large_bricks", "coal_block"),
    LARGE_CRIMSON_PLANKS("large", "crimson_planks"),
    LARGE_DARK_OAK_PLANKS("large", "dark_oak_planks"),
    LARGE_JUNGLE_PLANKS("large", "jungle_planks"),
    LARGE_OAK_PLANKS("large", "oak_planks"),
    LARGE_SPRUCE_PLANKS("large", "spruce_planks"),

    /**
     * The "large_tile" group covers the basic palette plus lapis_block, 34 materials. The bismuth
     * entry raises the run to 35 lines.
     */
    LARGE_TILE_ANDESITE("large_tile", "andesite"),
    /**
     * The group here is "large_tile_bismuth" and the material is "glowstone". It is not
     * "large_tile" with a "bismuth_glowstone" material. LARGE_TILE_GLOWSTONE below is the separate
     * pair ("large_tile", "glowstone").
     */
    LARGE_TILE_BISMUTH_GLOWSTONE("large_tile_bismuth", "glowstone"),
    LARGE_TILE_BLACK_CONCRETE("large_tile", "black_concrete"),
    LARGE_TILE_BLUE_CONCRETE("large_tile", "blue_concrete"),
    LARGE_TILE_BRICKS("large_tile", "bricks"),
    LARGE_TILE_BROWN_CONCRETE("large_tile", "brown_concrete"),
    LARGE_TILE_COAL_BLOCK("large_tile", "coal_block"),
    LARGE_TILE_COBBLESTONE("large_tile", "cobblestone"),
    LARGE_TILE_CYAN_CONCRETE("large_tile", "cyan_concrete"),
    LARGE_TILE_DEEPSLATE("large_tile", "deepslate"),
    LARGE_TILE_DIORITE("large_tile", "diorite"),
    LARGE_TILE_END_STONE("large_tile", "end_stone"),
    LARGE_TILE_GLOWSTONE("large_tile", "glowstone"),
    LARGE_TILE_GRANITE("large_tile", "granite"),
    LARGE_TILE_GRAY_CONCRETE("large_tile", "gray_concrete"),
    LARGE_TILE_GREEN_CONCRETE("large_tile", "green_concrete"),
    LARGE_TILE_ICE("large_tile", "ice"),
    /**
     * LARGE_TILE_LAPIS_BLOCK is the single material "large_tile" has beyond the basic palette.
     */
    LARGE_TILE_LAPIS_BLOCK("large_tile", "lapis_block"),
    LARGE_TILE_LIGHT_BLUE_CONCRETE("large_tile", "light_blue_concrete"),
    LARGE_TILE_LIGHT_GRAY_CONCRETE("large_tile", "light_gray_concrete"),
    LARGE_TILE_LIME_CONCRETE("large_tile", "lime_concrete"),
    LARGE_TILE_MAGENTA_CONCRETE("large_tile", "magenta_concrete"),
    LARGE_TILE_ORANGE_CONCRETE("large_tile", "orange_concrete"),
    LARGE_TILE_PINK_CONCRETE("large_tile", "pink_concrete"),
    LARGE_TILE_PRISMARINE("large_tile", "prismarine"),
    LARGE_TILE_PURPLE_CONCRETE("large_tile", "purple_concrete"),
    LARGE_TILE_PURPUR("large_tile", "purpur"),
    LARGE_TILE_QUARTZ("large_tile", "quartz"),
    LARGE_TILE_RED_CONCRETE("large_tile", "red_concrete"),
    LARGE_TILE_RED_SANDSTONE("large_tile", "red_sandstone"),
    LARGE_TILE_REDSTONE_BLOCK("large_tile", "redstone_block"),
    LARGE_TILE_SANDSTONE("large_tile", "sandstone"),
    LARGE_TILE_STONE("large_tile", "stone"),
    LARGE_TILE_WHITE_CONCRETE("large_tile", "white_concrete"),
    LARGE_TILE_YELLOW_CONCRETE("large_tile", "yellow_concrete"),

    /**
     * deepslate with stone is the whole material set of three groups: "largeornate", "poison" and
     * "sunken".
     */
    LARGEORNATE_DEEPSLATE("largeornate", "deepslate"),
    LARGEORNATE_STONE("largeornate", "stone"),

    /**
     * This group has 33 entries but not the same 33 as "array": coal_block is absent and dirt is
     * present.
     */
    LAYER_ANDESITE("layer", "andesite"),
    LAYER_BLACK_CONCRETE("layer", "black_concrete"),
    LAYER_BLUE_CONCRETE("layer", "blue_concrete"),
    LAYER_BRICKS("layer", "bricks"),
    LAYER_BROWN_CONCRETE("layer", "brown_concrete"),
    LAYER_COBBLESTONE("layer", "cobblestone"),
    LAYER_CYAN_CONCRETE("layer", "cyan_concrete"),
    LAYER_DEEPSLATE("layer", "deepslate"),
    LAYER_DIORITE("layer", "diorite"),
    LAYER_DIRT("layer", "dirt"),
    LAYER_END_STONE("layer", "end_stone"),
    LAYER_GLOWSTONE("layer", "glowstone"),
    LAYER_GRANITE("layer", "granite"),
    LAYER_GRAY_CONCRETE("layer", "gray_concrete"),
    LAYER_GREEN_CONCRETE("layer", "green_concrete"),
    LAYER_ICE("layer", "ice"),
    LAYER_LIGHT_BLUE_CONCRETE("layer", "light_blue_concrete"),
    LAYER_LIGHT_GRAY_CONCRETE("layer", "light_gray_concrete"),
    LAYER_LIME_CONCRETE("layer", "lime_concrete"),
    LAYER_MAGENTA_CONCRETE("layer", "magenta_concrete"),
    LAYER_ORANGE_CONCRETE("layer", "orange_concrete"),
    LAYER_PINK_CONCRETE("layer", "pink_concrete"),
    LAYER_PRISMARINE("layer", "prismarine"),
    LAYER_PURPLE_CONCRETE("layer", "purple_concrete"),
    LAYER_PURPUR("layer", "purpur"),
    LAYER_QUARTZ("layer", "quartz"),
    LAYER_RED_CONCRETE("layer", "red_concrete"),
    LAYER_RED_SANDSTONE("layer", "red_sandstone"),
    LAYER_REDSTONE_BLOCK("layer", "redstone_block"),
    LAYER_SANDSTONE("layer", "sandstone"),
    LAYER_STONE("layer", "stone"),
    LAYER_WHITE_CONCRETE("layer", "white_concrete"),
    LAYER_YELLOW_CONCRETE("layer", "yellow_concrete"),

    /**
     * The wool groups use only the 16 colour wools, and "legacy" and "llama" each have exactly
     * those 16. No wool material appears in any other group.
     */
    LEGACY_BLACK_WOOL("legacy", "black_wool"),
    /**
     * The 16 wool colours use the same colour names as the 16 concrete materials of the palette.
     * Replacing the suffix _wool with _concrete maps each LEGACY or LLAMA material onto a palette
     * material, for example red_wool to red_concrete.
     */
    LEGACY_BLUE_WOOL("legacy", "blue_wool"),
    LEGACY_BROWN_WOOL("legacy", "brown_wool"),
    LEGACY_CYAN_WOOL("legacy", "cyan_wool"),
    LEGACY_GRAY_WOOL("legacy", "gray_wool"),
    LEGACY_GREEN_WOOL("legacy", "green_wool"),
    LEGACY_LIGHT_BLUE_WOOL("legacy", "light_blue_wool"),
    LEGACY_LIGHT_GRAY_WOOL("legacy", "light_gray_wool"),
    LEGACY_LIME_WOOL("legacy", "lime_wool"),
    LEGACY_MAGENTA_WOOL("legacy", "magenta_wool"),
    LEGACY_ORANGE_WOOL("legacy", "orange_wool"),
    LEGACY_PINK_WOOL("legacy", "pink_wool"),
    LEGACY_PURPLE_WOOL("legacy", "purple_wool"),
    LEGACY_RED_WOOL("legacy", "red_wool"),
    LEGACY_WHITE_WOOL("legacy", "white_wool"),
    LEGACY_YELLOW_WOOL("legacy", "yellow_wool"),

    LIGHT_GLASS("light", "glass"),

    /**
     * "llama" repeats the 16 materials of "legacy". LLAMA_RED_WOOL and LEGACY_RED_WOOL share
     * material "red_wool" and differ only in group.
     */
    LLAMA_BLACK_WOOL("llama", "black_wool"),
    LLAMA_BLUE_WOOL("llama", "blue_wool"),
    LLAMA_BROWN_WOOL("llama", "brown_wool"),
    LLAMA_CYAN_WOOL("llama", "cyan_wool"),
    LLAMA_GRAY_WOOL("llama", "gray_wool"),
    LLAMA_GREEN_WOOL("llama", "green_wool"),
    LLAMA_LIGHT_BLUE_WOOL("llama", "light_blue_wool"),
    LLAMA_LIGHT_GRAY_WOOL("llama", "light_gray_wool"),
    LLAMA_LIME_WOOL("llama", "lime_wool"),
    LLAMA_MAGENTA_WOOL("llama", "magenta_wool"),
    LLAMA_ORANGE_WOOL("llama", "orange_wool"),
    LLAMA_PINK_WOOL("llama", "pink_wool"),
    LLAMA_PURPLE_WOOL("llama", "purple_wool"),
    LLAMA_RED_WOOL("llama", "red_wool"),
    LLAMA_WHITE_WOOL("llama", "white_wool"),
    LLAMA_YELLOW_WOOL("llama", "yellow_wool"),

    /**
     * "log_bordered" has exactly the seven plank materials and nothing else.
     */
    LOG_BORDERED_ACACIA_PLANKS("log_bordered", "acacia_planks"),
    LOG_BORDERED_BIRCH_PLANKS("log_bordered", "birch_planks"),
    LOG_BORDERED_CRIMSON_PLANKS("log_bordered", "crimson_planks"),
    LOG_BORDERED_DARK_OAK_PLANKS("log_bordered", "dark_oak_planks"),
    LOG_BORDERED_JUNGLE_PLANKS("log_bordered", "jungle_planks"),
    LOG_BORDERED_OAK_PLANKS("log_bordered", "oak_planks"),
    LOG_BORDERED_SPRUCE_PLANKS("log_bordered", "spruce_planks"),

    /**
     * "masonry" combines coal_block, emerald_block and lapis_block, three materials that sit
     * outside each other's usual groups.
     */
    MASONRY_COAL_BLOCK("masonry", "coal_block"),
    MASONRY_EMERALD_BLOCK("masonry", "emerald_block"),
    MASONRY_LAPIS_BLOCK("masonry", "lapis_block"),

    /**
     * This group has 34 entries: the basic palette plus nether_brick.
     */
    MOSAIC_ANDESITE("mosaic", "andesite"),
    MOSAIC_BLACK_CONCRETE("mosaic", "black_concrete"),
    MOSAIC_BLUE_CONCRETE("mosaic", "blue_concrete"),
    MOSAIC_BRICKS("mosaic", "bricks"),
    MOSAIC_BROWN_CONCRETE("mosaic", "brown_concrete"),
    MOSAIC_COAL_BLOCK("mosaic", "coal_block"),
    MOSAIC_COBBLESTONE("mosaic", "cobblestone"),
    MOSAIC_CYAN_CONCRETE("mosaic", "cyan_concrete"),
    MOSAIC_DEEPSLATE("mosaic", "deepslate"),
    MOSAIC_DIORITE("mosaic", "diorite"),
    MOSAIC_END_STONE("mosaic", "end_stone"),
    MOSAIC_GLOWSTONE("mosaic", "glowstone"),
    MOSAIC_GRANITE("mosaic", "granite"),
    MOSAIC_GRAY_CONCRETE("mosaic", "gray_concrete"),
    MOSAIC_GREEN_CONCRETE("mosaic", "green_concrete"),
    MOSAIC_ICE("mosaic", "ice"),
    MOSAIC_LIGHT_BLUE_CONCRETE("mosaic", "light_blue_concrete"),
    MOSAIC_LIGHT_GRAY_CONCRETE("mosaic", "light_gray_concrete"),
    MOSAIC_LIME_CONCRETE("mosaic", "lime_concrete"),
    MOSAIC_MAGENTA_CONCRETE("mosaic", "magenta_concrete"),
    /**
     * MOSAIC_NETHER_BRICK is the one entry "mosaic" adds to the palette. Material "nether_brick",
     * singular, occurs only here and in SLANT_NETHER_BRICK, and it is a different string from
     * "bricks".
     */
    MOSAIC_NETHER_BRICK("mosaic", "nether_brick"),
    MOSAIC_ORANGE_CONCRETE("mosaic", "orange_concrete"),
    MOSAIC_PINK_CONCRETE("mosaic", "pink_concrete"),
    MOSAIC_PRISMARINE("mosaic", "prismarine"),
    MOSAIC_PURPLE_CONCRETE("mosaic", "purple_concrete"),
    MOSAIC_PURPUR("mosaic", "purpur"),
    MOSAIC_QUARTZ("mosaic", "quartz"),
    MOSAIC_RED_CONCRETE("mosaic", "red_concrete"),
    MOSAIC_RED_SANDSTONE("mosaic", "red_sandstone"),
    MOSAIC_REDSTONE_BLOCK("mosaic", "redstone_block"),
    MOSAIC_SANDSTONE("mosaic", "sandstone"),
    MOSAIC_STONE("mosaic", "stone"),
    MOSAIC_WHITE_CONCRETE("mosaic", "white_concrete"),
    MOSAIC_YELLOW_CONCRETE("mosaic", "yellow_concrete"),

    /**
     * "neon" holds glowstone alone. The neighbouring "neon_panel" is another group with the same
     * single material.
     */
    NEON_GLOWSTONE("neon", "glowstone"),
    /**
     * "neon_panel" is its own group, separate from both "neon" and "panel".
     */
    NEON_PANEL_GLOWSTONE("neon_panel", "glowstone"),

    NOBORDER_GLASS("noborder", "glass"),

    /**
     * This group has 35 entries: the basic palette plus emerald_block and lapis_block.
     */
    ORNATE_ANDESITE("ornate", "andesite"),
    ORNATE_BLACK_CONCRETE("ornate", "black_concrete"),
    ORNATE_BLUE_CONCRETE("ornate", "blue_concrete"),
    ORNATE_BRICKS("ornate", "bricks"),
    ORNATE_BROWN_CONCRETE("ornate", "brown_concrete"),
    ORNATE_COAL_BLOCK("ornate", "coal_block"),
    ORNATE_COBBLESTONE("ornate", "cobblestone"),
    ORNATE_CYAN_CONCRETE("ornate", "cyan_concrete"),
    ORNATE_DEEPSLATE("ornate", "deepslate"),
    ORNATE_DIORITE("ornate", "diorite"),
    /**
     * ORNATE_EMERALD_BLOCK and ORNATE_LAPIS_BLOCK further down are the two additions to the
     * palette: 33 + 2 = 35.
     */
    ORNATE_EMERALD_BLOCK("ornate", "emerald_block"),
    ORNATE_END_STONE("ornate", "end_stone"),
    ORNATE_GLOWSTONE("ornate", "glowstone"),
    ORNATE_GRANITE("ornate", "granite"),
    ORNATE_GRAY_CONCRETE("ornate", "gray_concrete"),
    ORNATE_GREEN_CONCRETE("ornate", "green_concrete"),
    ORNATE_ICE("ornate", "ice"),
    ORNATE_LAPIS_BLOCK("ornate", "lapis_block"),
    ORNATE_LIGHT_BLUE_CONCRETE("ornate", "light_blue_concrete"),
    ORNATE_LIGHT_GRAY_CONCRETE("ornate", "light_gray_concrete"),
    ORNATE_LIME_CONCRETE("ornate", "lime_concrete"),
    ORNATE_MAGENTA_CONCRETE("ornate", "magenta_concrete"),
    ORNATE_ORANGE_CONCRETE("ornate", "orange_concrete"),
    ORNATE_PINK_CONCRETE("ornate", "pink_concrete"),
    ORNATE_PRISMARINE("ornate", "prismarine"),
    ORNATE_PURPLE_CONCRETE("ornate", "purple_concrete"),
    ORNATE_PURPUR("ornate", "purpur"),
    ORNATE_QUARTZ("ornate", "quartz"),
    ORNATE_RED_CONCRETE("ornate", "red_concrete"),
    ORNATE_RED_SANDSTONE("ornate", "red_sandstone"),
    ORNATE_REDSTONE_BLOCK("ornate", "redstone_block"),
    ORNATE_SANDSTONE("ornate", "sandstone"),
    ORNATE_STONE("ornate", "stone"),
    ORNATE_WHITE_CONCRETE("ornate", "white_concrete"),
    ORNATE_YELLOW_CONCRETE("ornate", "yellow_concrete"),

    /**
     * "ornatelayer" is its own group, unrelated in this enum to "ornate" or "layer". It holds
     * diamond_block and lapis_block.
     */
    ORNATELAYER_DIAMOND_BLOCK("ornatelayer", "diamond_block"),
    ORNATELAYER_LAPIS_BLOCK("ornatelayer", "lapis_block"),

    ORNATESTEEL_GLASS("ornatesteel", "glass"),
    /**
     * "ornatesteel_old" is a separate group from "ornatesteel"; both hold only "glass".
     */
    ORNATESTEEL_OLD_GLASS("ornatesteel_old", "glass"),

    /**
     * This group has 36 entries, the widest here: the basic palette plus dirt, emerald_block and
     * lapis_block.
     */
    PANEL_ANDESITE("panel", "andesite"),
    PANEL_BLACK_CONCRETE("panel", "black_concrete"),
    PANEL_BLUE_CONCRETE("panel", "blue_concrete"),
    PANEL_BRICKS("panel", "bricks"),
    PANEL_BROWN_CONCRETE("panel", "brown_concrete"),
    PANEL_COAL_BLOCK("panel", "coal_block"),
    PANEL_COBBLESTONE("panel", "cobblestone"),
    PANEL_CYAN_CONCRETE("panel", "cyan_concrete"),
    PANEL_DEEPSLATE("panel", "deepslate"),
    PANEL_DIORITE("panel", "diorite"),
    PANEL_DIRT("panel", "dirt"),
    PANEL_EMERALD_BLOCK("panel", "emerald_block"),
    PANEL_END_STONE("panel", "end_stone"),
    PANEL_GLOWSTONE("panel", "glowstone"),
    PANEL_GRANITE("panel", "granite"),
    PANEL_GRAY_CONCRETE("panel", "gray_concrete"),
    PANEL_GREEN_CONCRETE("panel", "green_concrete"),
    PANEL_ICE("panel", "ice"),
    PANEL_LAPIS_BLOCK("panel", "lapis_block"),
    PANEL_LIGHT_BLUE_CONCRETE("panel", "light_blue_concrete"),
    PANEL_LIGHT_GRAY_CONCRETE("panel", "light_gray_concrete"),
    PANEL_LIME_CONCRETE("panel", "lime_concrete"),
    PANEL_MAGENTA_CONCRETE("panel", "magenta_concrete"),
    PANEL_ORANGE_CONCRETE("panel", "orange_concrete"),
    PANEL_PINK_CONCRETE("panel", "pink_concrete"),
    PANEL_PRISMARINE("panel", "prismarine"),
    PANEL_PURPLE_CONCRETE("panel", "purple_concrete"),
    PANEL_PURPUR("panel", "purpur"),
    PANEL_QUARTZ("panel", "quartz"),
    PANEL_RED_CONCRETE("panel", "red_concrete"),
    PANEL_RED_SANDSTONE("panel", "red_sandstone"),
    PANEL_REDSTONE_BLOCK("panel", "redstone_block"),
    PANEL_SANDSTONE("panel", "sandstone"),
    PANEL_STONE("panel", "stone"),
    PANEL_WHITE_CONCRETE("panel", "white_concrete"),
    PANEL_YELLOW_CONCRETE("panel", "yellow_concrete"),

    /**
     * "panelclassic" holds emerald_block and lapis_block, two of the three extras "panel" has, but
     * as a separate group. Five groups contain the word panel: panel, panelclassic, paneling,
     * crude_paneling and neon_panel.
     */
    PANELCLASSIC_EMERALD_BLOCK("panelclassic", "emerald_block"),
    PANELCLASSIC_LAPIS_BLOCK("panelclassic", "lapis_block"),

    /**
     * "paneling" has exactly the seven plank materials, the same set as "crude_paneling".
     */
    PANELING_ACACIA_PLANKS("paneling", "acacia_planks"),
    PANELING_BIRCH_PLANKS("paneling", "birch_planks"),
    PANELING_CRIMSON_PLANKS("paneling", "crimson_planks"),
    PANELING_DARK_OAK_PLANKS("paneling", "dark_oak_planks"),
    PANELING_JUNGLE_PLANKS("paneling", "jungle_planks"),
    PANELING_OAK_PLANKS("paneling", "oak_planks"),
    PANELING_SPRUCE_PLANKS("paneling", "spruce_planks"),

    POISON_DEEPSLATE("poison", "deepslate"),
    POISON_STONE("poison", "stone"),

    /**
     * This group has 34 entries: the basic palette plus emerald_block.
     */
    PRISM_ANDESITE("prism", "andesite"),
    PRISM_BLACK_CONCRETE("prism", "black_concrete"),
    PRISM_BLUE_CONCRETE("prism", "blue_concrete"),
    PRISM_BRICKS("prism", "bricks"),
    PRISM_BROWN_CONCRETE("prism", "brown_concrete"),
    PRISM_COAL_BLOCK("prism", "coal_block"),
    PRISM_COBBLESTONE("prism", "cobblestone"),
    PRISM_CYAN_CONCRETE("prism", "cyan_concrete"),
    PRISM_DEEPSLATE("prism", "deepslate"),
    PRISM_DIORITE("prism", "diorite"),
    PRISM_EMERALD_BLOCK("prism", "emerald_block"),
    PRISM_END_STONE("prism", "end_stone"),
    PRISM_GLOWSTONE("prism", "glowstone"),
    PRISM_GRANITE("prism", "granite"),
    PRISM_GRAY_CONCRETE("prism", "gray_concrete"),
    PRISM_GREEN_CONCRETE("prism", "green_concrete"),
    PRISM_ICE("prism", "ice"),
    PRISM_LIGHT_BLUE_CONCRETE("prism", "light_blue_concrete"),
    PRISM_LIGHT_GRAY_CONCRETE("prism", "light_gray_concrete"),
    PRISM_LIME_CONCRETE("prism", "lime_concrete"),
    PRISM_MAGENTA_CONCRETE("prism", "magenta_concrete"),
    PRISM_ORANGE_CONCRETE("prism", "orange_concrete"),
    PRISM_PINK_CONCRETE("prism", "pink_concrete"),
    /**
     * Group "prism" is a prefix of material "prismarine", so the name PRISM_PRISMARINE is one more
     * case where splitting a name by text cannot tell where the group ends.
     */
    PRISM_PRISMARINE("prism", "prismarine"),
    PRISM_PURPLE_CONCRETE("prism", "purple_concrete"),
    PRISM_PURPUR("prism", "purpur"),
    PRISM_QUARTZ("prism", "quartz"),
    PRISM_RED_CONCRETE("prism", "red_concrete"),
    PRISM_RED_SANDSTONE("prism", "red_sandstone"),
    PRISM_REDSTONE_BLOCK("prism", "redstone_block"),
    PRISM_SANDSTONE("prism", "sandstone"),
    PRISM_STONE("prism", "stone"),
    PRISM_WHITE_CONCRETE("prism", "white_concrete"),
    PRISM_YELLOW_CONCRETE("prism", "yellow_concrete"),

    /**
     * This group has 31 entries: the 33-entry palette minus glowstone and redstone_block.
     */
    RAW_ANDESITE("raw", "andesite"),
    /**
     * Because "raw" has no glowstone, there is no RAW_GLOWSTONE, and from returns empty for a
     * CustomBlockType with id "RAW_GLOWSTONE" even when its namespace is "chisel".
     */
    RAW_BLACK_CONCRETE("raw", "black_concrete"),
    RAW_BLUE_CONCRETE("raw", "blue_concrete"),
    RAW_BRICKS("raw", "bricks"),
    RAW_BROWN_CONCRETE("raw", "brown_concrete"),
    RAW_COAL_BLOCK("raw", "coal_block"),
    RAW_COBBLESTONE("raw", "cobblestone"),
    RAW_CYAN_CONCRETE("raw", "cyan_concrete"),
    RAW_DEEPSLATE("raw", "deepslate"),
    RAW_DIORITE("raw", "diorite"),
    RAW_END_STONE("raw", "end_stone"),
    RAW_GRANITE("raw", "granite"),
    RAW_GRAY_CONCRETE("raw", "gray_concrete"),
    RAW_GREEN_CONCRETE("raw", "green_concrete"),
    RAW_ICE("raw", "ice"),
    RAW_LIGHT_BLUE_CONCRETE("raw", "light_blue_concrete"),
    RAW_LIGHT_GRAY_CONCRETE("raw", "light_gray_concrete"),
    RAW_LIME_CONCRETE("raw", "lime_concrete"),
    RAW_MAGENTA_CONCRETE("raw", "magenta_concrete"),
    RAW_ORANGE_CONCRETE("raw", "orange_concrete"),
    RAW_PINK_CONCRETE("raw", "pink_concrete"),
    RAW_PRISMARINE("raw", "prismarine"),
    RAW_PURPLE_CONCRETE("raw", "purple_concrete"),
    RAW_PURPUR("raw", "purpur"),
    RAW_QUARTZ("raw", "quartz"),
    RAW_RED_CONCRETE("raw", "red_concrete"),
    RAW_RED_SANDSTONE("raw", "red_sandstone"),
    RAW_SANDSTONE("raw", "sandstone"),
    RAW_STONE("raw", "stone"),
    RAW_WHITE_CONCRETE("raw", "white_concrete"),
    RAW_YELLOW_CONCRETE("raw", "yellow_concrete"),

    /**
     * "reinforced" and "reinforcedcobble" each hold only dirt. The shorter string is a prefix of
     * the longer, so they must be compared as whole strings.
     */
    REINFORCED_DIRT("reinforced", "dirt"),

    REINFORCEDCOBBLE_DIRT("reinforcedcobble", "dirt"),

    /**
     * "road" carries the full 33-material palette unchanged.
     */
    ROAD_ANDESITE("road", "andesite"),
    ROAD_BLACK_CONCRETE("road", "black_concrete"),
    ROAD_BLUE_CONCRETE("road", "blue_concrete"),
    ROAD_BRICKS("road", "bricks"),
    ROAD_BROWN_CONCRETE("road", "brown_concrete"),
    ROAD_COAL_BLOCK("road", "coal_block"),
    ROAD_COBBLESTONE("road", "cobblestone"),
    ROAD_CYAN_CONCRETE("road", "cyan_concrete"),
    ROAD_DEEPSLATE("road", "deepslate"),
    ROAD_DIORITE("road", "diorite"),
    ROAD_END_STONE("road", "end_stone"),
    ROAD_GLOWSTONE("road", "glowstone"),
    ROAD_GRANITE("road", "granite"),
    ROAD_GRAY_CONCRETE("road", "gray_concrete"),
    ROAD_GREEN_CONCRETE("road", "green_concrete"),
    ROAD_ICE("road", "ice"),
    ROAD_LIGHT_BLUE_CONCRETE("road", "light_blue_concrete"),
    ROAD_LIGHT_GRAY_CONCRETE("road", "light_gray_concrete"),
    ROAD_LIME_CONCRETE("road", "lime_concrete"),
    ROAD_MAGENTA_CONCRETE("road", "magenta_concrete"),
    ROAD_ORANGE_CONCRETE("road", "orange_concrete"),
    ROAD_PINK_CONCRETE("road", "pink_concrete"),
    ROAD_PRISMARINE("road", "prismarine"),
    ROAD_PURPLE_CONCRETE("road", "purple_concrete"),
    ROAD_PURPUR("road", "purpur"),
    ROAD_QUARTZ("road", "quartz"),
    ROAD_RED_CONCRETE("road", "red_concrete"),
    ROAD_RED_SANDSTONE("road", "red_sandstone"),
    ROAD_REDSTONE_BLOCK("road", "redstone_block"),
    ROAD_SANDSTONE("road", "sandstone"),
    ROAD_STONE("road", "stone"),
    ROAD_WHITE_CONCRETE("road", "white_concrete"),
    ROAD_YELLOW_CONCRETE("road", "yellow_concrete"),

    SCREEN_GLASS("screen", "glass"),

    SHALE_GLASS("shale", "glass"),

    /**
     * The group "shipping_crate" and the material "oak_planks" each contain an underscore, so
     * SHIPPING_CRATE_OAK_PLANKS has four underscore-separated parts, two from each string.
     */
    SHIPPING_CRATE_ACACIA_PLANKS("shipping_crate", "acacia_planks"),
    SHIPPING_CRATE_BIRCH_PLANKS("shipping_crate", "birch_planks"),
    SHIPPING_CRATE_CRIMSON_PLANKS("shipping_crate", "crimson_planks"),
    SHIPPING_CRATE_DARK_OAK_PLANKS("shipping_crate", "dark_oak_planks"),
    SHIPPING_CRATE_JUNGLE_PLANKS("shipping_crate", "jungle_planks"),
    SHIPPING_CRATE_OAK_PLANKS("shipping_crate", "oak_planks"),
    SHIPPING_CRATE_SPRUCE_PLANKS("shipping_crate", "spruce_planks"),

    /**
     * This group has 34 entries: the basic palette plus nether_brick.
     */
    SLANT_ANDESITE("slant", "andesite"),
    SLANT_BLACK_CONCRETE("slant", "black_concrete"),
    SLANT_BLUE_CONCRETE("slant", "blue_concrete"),
    SLANT_BRICKS("slant", "bricks"),
    SLANT_BROWN_CONCRETE("slant", "brown_concrete"),
    SLANT_COAL_BLOCK("slant", "coal_block"),
    SLANT_COBBLESTONE("slant", "cobblestone"),
    SLANT_CYAN_CONCRETE("slant", "cyan_concrete"),
    SLANT_DEEPSLATE("slant", "deepslate"),
    SLANT_DIORITE("slant", "diorite"),
    SLANT_END_STONE("slant", "end_stone"),
    SLANT_GLOWSTONE("slant", "glowstone"),
    SLANT_GRANITE("slant", "granite"),
    SLANT_GRAY_CONCRETE("slant", "gray_concrete"),
    SLANT_GREEN_CONCRETE("slant", "green_concrete"),
    SLANT_ICE("slant", "ice"),
    SLANT_LIGHT_BLUE_CONCRETE("slant", "light_blue_concrete"),
    SLANT_LIGHT_GRAY_CONCRETE("slant", "light_gray_concrete"),
    SLANT_LIME_CONCRETE("slant", "lime_concrete"),
    SLANT_MAGENTA_CONCRETE("slant", "magenta_concrete"),
    SLANT_NETHER_BRICK("slant", "nether_brick"),
    SLANT_ORANGE_CONCRETE("slant", "orange_concrete"),
    SLANT_PINK_CONCRETE("slant", "pink_concrete"),
    SLANT_PRISMARINE("slant", "prismarine"),
    SLANT_PURPLE_CONCRETE("slant", "purple_concrete"),
    SLANT_PURPUR("slant", "purpur"),
    SLANT_QUARTZ("slant", "quartz"),
    SLANT_RED_CONCRETE("slant", "red_concrete"),
    SLANT_RED_SANDSTONE("slant", "red_sandstone"),
    SLANT_REDSTONE_BLOCK("slant", "redstone_block"),
    SLANT_SANDSTONE("slant", "sandstone"),
    SLANT_STONE("slant", "stone"),
    SLANT_WHITE_CONCRETE("slant", "white_concrete"),
    SLANT_YELLOW_CONCRETE("slant", "yellow_concrete"),

    /**
     * Six groups ending in _bricks carry the full palette: cracked_bricks, encased_bricks,
     * small_bricks, soft_bricks, solid_bricks and triple_bricks. Each therefore has a
     * ..._BRICKS_BRICKS constant whose material is "bricks". "large_bricks" is the exception,
     * holding only coal_block.
     */
    SMALL_BRICKS_ANDESITE("small_bricks", "andesite"),
    SMALL_BRICKS_BLACK_CONCRETE("small_bricks", "black_concrete"),
    SMALL_BRICKS_BLUE_CONCRETE("small_bricks", "blue_concrete"),
    SMALL_BRICKS_BRICKS("small_bricks", "bricks"),
    SMALL_BRICKS_BROWN_CONCRETE("small_bricks", "brown_concrete"),
    SMALL_BRICKS_COAL_BLOCK("small_bricks", "coal_block"),
    SMALL_BRICKS_COBBLESTONE("small_bricks", "cobblestone"),
    SMALL_BRICKS_CYAN_CONCRETE("small_bricks", "cyan_concrete"),
    SMALL_BRICKS_DEEPSLATE("small_bricks", "deepslate"),
    SMALL_BRICKS_DIORITE("small_bricks", "diorite"),
    SMALL_BRICKS_END_STONE("small_bricks", "end_stone"),
    SMALL_BRICKS_GLOWSTONE("small_bricks", "glowstone"),
    SMALL_BRICKS_GRANITE("small_bricks", "granite"),
    SMALL_BRICKS_GRAY_CONCRETE("small_bricks", "gray_concrete"),
    SMALL_BRICKS_GREEN_CONCRETE("small_bricks", "green_concrete"),
    SMALL_BRICKS_ICE("small_bricks", "ice"),
    SMALL_BRICKS_LIGHT_BLUE_CONCRETE("small_bricks", "light_blue_concrete"),
    SMALL_BRICKS_LIGHT_GRAY_CONCRETE("small_bricks", "light_gray_concrete"),
    SMALL_BRICKS_LIME_CONCRETE("small_bricks", "lime_concrete"),
    SMALL_BRICKS_MAGENTA_CONCRETE("small_bricks", "magenta_concrete"),
    SMALL_BRICKS_ORANGE_CONCRETE("small_bricks", "orange_concrete"),
    SMALL_BRICKS_PINK_CONCRETE("small_bricks", "pink_concrete"),
    SMALL_BRICKS_PRISMARINE("small_bricks", "prismarine"),
    SMALL_BRICKS_PURPLE_CONCRETE("small_bricks", "purple_concrete"),
    SMALL_BRICKS_PURPUR("small_bricks", "purpur"),
    SMALL_BRICKS_QUARTZ("small_bricks", "quartz"),
    SMALL_BRICKS_RED_CONCRETE("small_bricks", "red_concrete"),
    SMALL_BRICKS_RED_SANDSTONE("small_bricks", "red_sandstone"),
    SMALL_BRICKS_REDSTONE_BLOCK("small_bricks", "redstone_block"),
    SMALL_BRICKS_SANDSTONE("small_bricks", "sandstone"),
    SMALL_BRICKS_STONE("small_bricks", "stone"),
    SMALL_BRICKS_WHITE_CONCRETE("small_bricks", "white_concrete"),
    SMALL_BRICKS_YELLOW_CONCRETE("small_bricks", "yellow_concrete"),

    /**
     * Group "small" is distinct from "small_bricks" above and has only the two sandstones.
     */
    SMALL_RED_SANDSTONE("small", "red_sandstone"),
    SMALL_SANDSTONE("small", "sandstone"),

    /**
     * "smooth" mixes the seven plank types with emerald_block and lapis_block, 9 entries.
     */
    SMOOTH_ACACIA_PLANKS("smooth", "acacia_planks"),
    SMOOTH_BIRCH_PLANKS("smooth", "birch_planks"),
    SMOOTH_CRIMSON_PLANKS("smooth", "crimson_planks"),
    SMOOTH_DARK_OAK_PLANKS("smooth", "dark_oak_planks"),
    SMOOTH_EMERALD_BLOCK("smooth", "emerald_block"),
    SMOOTH_JUNGLE_PLANKS("smooth", "jungle_planks"),
    SMOOTH_LAPIS_BLOCK("smooth", "lapis_block"),
    SMOOTH_OAK_PLANKS("smooth", "oak_planks"),
    SMOOTH_SPRUCE_PLANKS("smooth", "spruce_planks"),

    /**
     * "soft_bricks" carries the same 33 materials as "small_bricks" above and "solid_bricks"
     * below; the three runs differ only in the group string.
     */
    SOFT_BRICKS_ANDESITE("soft_bricks", "andesite"),
    SOFT_BRICKS_BLACK_CONCRETE("soft_bricks", "black_concrete"),
    SOFT_BRICKS_BLUE_CONCRETE("soft_bricks", "blue_concrete"),
    SOFT_BRICKS_BRICKS("soft_bricks", "bricks"),
    SOFT_BRICKS_BROWN_CONCRETE("soft_bricks", "brown_concrete"),
    SOFT_BRICKS_COAL_BLOCK("soft_bricks", "coal_block"),
    SOFT_BRICKS_COBBLESTONE("soft_bricks", "cobblestone"),
    SOFT_BRICKS_CYAN_CONCRETE("soft_bricks", "cyan_concrete"),
    SOFT_BRICKS_DEEPSLATE("soft_bricks", "deepslate"),
    SOFT_BRICKS_DIORITE("soft_bricks", "diorite"),
    SOFT_BRICKS_END_STONE("soft_bricks", "end_stone"),
    SOFT_BRICKS_GLOWSTONE("soft_bricks", "glowstone"),
    SOFT_BRICKS_GRANITE("soft_bricks", "granite"),
    SOFT_BRICKS_GRAY_CONCRETE("soft_bricks", "gray_concrete"),
    SOFT_BRICKS_GREEN_CONCRETE("soft_bricks", "green_concrete"),
    SOFT_BRICKS_ICE("soft_bricks", "ice"),
    SOFT_BRICKS_LIGHT_BLUE_CONCRETE("soft_bricks", "light_blue_concrete"),
    SOFT_BRICKS_LIGHT_GRAY_CONCRETE("soft_bricks", "light_gray_concrete"),
    SOFT_BRICKS_LIME_CONCRETE("soft_bricks", "lime_concrete"),
    SOFT_BRICKS_MAGENTA_CONCRETE("soft_bricks", "magenta_concrete"),
    SOFT_BRICKS_ORANGE_CONCRETE("soft_bricks", "orange_concrete"),
    SOFT_BRICKS_PINK_CONCRETE("soft_bricks", "pink_concrete"),
    SOFT_BRICKS_PRISMARINE("soft_bricks", "prismarine"),
    SOFT_BRICKS_PURPLE_CONCRETE("soft_bricks", "purple_concrete"),
    SOFT_BRICKS_PURPUR("soft_bricks", "purpur"),
    SOFT_BRICKS_QUARTZ("soft_bricks", "quartz"),
    SOFT_BRICKS_RED_CONCRETE("soft_bricks", "red_concrete"),
    SOFT_BRICKS_RED_SANDSTONE("soft_bricks", "red_sandstone"),
    SOFT_BRICKS_REDSTONE_BLOCK("soft_bricks", "redstone_block"),
    SOFT_BRICKS_SANDSTONE("soft_bricks", "sandstone"),
    SOFT_BRICKS_STONE("soft_bricks", "stone"),
    SOFT_BRICKS_WHITE_CONCRETE("soft_bricks", "white_concrete"),
    SOFT_BRICKS_YELLOW_CONCRETE("soft_bricks", "yellow_concrete"),

    SOLID_BRICKS_ANDESITE("solid_bricks", "andesite"),
    SOLID_BRICKS_BLACK_CONCRETE("solid_bricks", "black_concrete"),
    SOLID_BRICKS_BLUE_CONCRETE("solid_bricks", "blue_concrete"),
    SOLID_BRICKS_BRICKS("solid_bricks", "bricks"),
    SOLID_BRICKS_BROWN_CONCRETE("solid_bricks", "brown_concrete"),
    SOLID_BRICKS_COAL_BLOCK("solid_bricks", "coal_block"),
    SOLID_BRICKS_COBBLESTONE("solid_bricks", "cobblestone"),
    SOLID_BRICKS_CYAN_CONCRETE("solid_bricks", "cyan_concrete"),
    SOLID_BRICKS_DEEPSLATE("solid_bricks", "deepslate"),
    SOLID_BRICKS_DIORITE("solid_bricks", "diorite"),
    SOLID_BRICKS_END_STONE("solid_bricks", "end_stone"),
    SOLID_BRICKS_GLOWSTONE("solid_bricks", "glowstone"),
    SOLID_BRICKS_GRANITE("solid_bricks", "granite"),
    SOLID_BRICKS_GRAY_CONCRETE("solid_bricks", "gray_concrete"),
    SOLID_BRICKS_GREEN_CONCRETE("solid_bricks", "green_concrete"),
    SOLID_BRICKS_ICE("solid_bricks", "ice"),
    SOLID_BRICKS_LIGHT_BLUE_CONCRETE("solid_bricks", "light_blue_concrete"),
    SOLID_BRICKS_LIGHT_GRAY_CONCRETE("solid_bricks", "light_gray_concrete"),
    SOLID_BRICKS_LIME_CONCRETE("solid_bricks", "lime_concrete"),
    SOLID_BRICKS_MAGENTA_CONCRETE("solid_bricks", "magenta_concrete"),
    SOLID_BRICKS_ORANGE_CONCRETE("solid_bricks", "orange_concrete"),
    SOLID_BRICKS_PINK_CONCRETE("solid_bricks", "pink_concrete"),
    SOLID_BRICKS_PRISMARINE("solid_bricks", "prismarine"),
    SOLID_BRICKS_PURPLE_CONCRETE("solid_bricks", "purple_concrete"),
    SOLID_BRICKS_PURPUR("solid_bricks", "purpur"),
    SOLID_BRICKS_QUARTZ("solid_bricks", "quartz"),
    SOLID_BRICKS_RED_CONCRETE("solid_bricks", "red_concrete"),
    SOLID_BRICKS_RED_SANDSTONE("solid_bricks", "red_sandstone"),
    SOLID_BRICKS_REDSTONE_BLOCK("solid_bricks", "redstone_block"),
    SOLID_BRICKS_SANDSTONE("solid_bricks", "sandstone"),
    SOLID_BRICKS_STONE("solid_bricks", "stone"),
    SOLID_BRICKS_WHITE_CONCRETE("solid_bricks", "white_concrete"),
    SOLID_BRICKS_YELLOW_CONCRETE("solid_bricks", "yellow_concrete"),

    /**
     * "space" and "spaceblack" below share the same three materials: diamond_block, gold_block and
     * iron_block.
     */
    SPACE_DIAMOND_BLOCK("space", "diamond_block"),
    SPACE_GOLD_BLOCK("space", "gold_block"),
    SPACE_IRON_BLOCK("space", "iron_block"),

    /**
     * "space" is a prefix of "spaceblack". SPACE_DIAMOND_BLOCK and SPACEBLACK_DIAMOND_BLOCK are
     * separate constants with separate ids.
     */
    SPACEBLACK_DIAMOND_BLOCK("spaceblack", "diamond_block"),
    SPACEBLACK_GOLD_BLOCK("spaceblack", "gold_block"),
    SPACEBLACK_IRON_BLOCK("spaceblack", "iron_block"),

    /**
     * "stacked" has exactly the seven plank materials.
     */
    STACKED_ACACIA_PLANKS("stacked", "acacia_planks"),
    STACKED_BIRCH_PLANKS("stacked", "birch_planks"),
    STACKED_CRIMSON_PLANKS("stacked", "crimson_planks"),
    STACKED_DARK_OAK_PLANKS("stacked", "dark_oak_planks"),
    STACKED_JUNGLE_PLANKS("stacked", "jungle_planks"),
    STACKED_OAK_PLANKS("stacked", "oak_planks"),
    STACKED_SPRUCE_PLANKS("stacked", "spruce_planks"),

    STEELFRAME_GLASS("steelframe", "glass"),

    /**
     * This is group "stone" with material "glass". "stone" is also a material string elsewhere
     * (ARRAY_STONE), so the same text means different things depending on which getter returned
     * it.
     */
    STONE_GLASS("stone", "glass"),

    STREAK_GLASS("streak", "glass"),

    SUNKEN_DEEPSLATE("sunken", "deepslate"),
    SUNKEN_STONE("sunken", "stone"),

    /**
     * "thick" and "thin" are separate one-entry groups, both on "glass".
     */
    THICK_GLASS("thick", "glass"),
    THIN_GLASS("thin", "glass"),

    /**
     * The "tiles_medium" group covers the palette minus coal_block, 32 materials. The bismuth
     * entry belongs to another group and makes the run 33 lines.
     */
    TILES_MEDIUM_ANDESITE("tiles_medium", "andesite"),
    /**
     * This splits the same way as LARGE_TILE_BISMUTH_GLOWSTONE: group "tiles_medium_bismuth",
     * material "glowstone". It is distinct from TILES_MEDIUM_GLOWSTONE.
     */
    TILES_MEDIUM_BISMUTH_GLOWSTONE("tiles_medium_bismuth", "glowstone"),
    TILES_MEDIUM_BLACK_CONCRETE("tiles_medium", "black_concrete"),
    TILES_MEDIUM_BLUE_CONCRETE("tiles_medium", "blue_concrete"),
    TILES_MEDIUM_BRICKS("tiles_medium", "bricks"),
    TILES_MEDIUM_BROWN_CONCRETE("tiles_medium", "brown_concrete"),
    TILES_MEDIUM_COBBLESTONE("tiles_medium", "cobblestone"),
    TILES_MEDIUM_CYAN_CONCRETE("tiles_medium", "cyan_concrete"),
    TILES_MEDIUM_DEEPSLATE("tiles_medium", "deepslate"),
    TILES_MEDIUM_DIORITE("tiles_medium", "diorite"),
    TILES_MEDIUM_END_STONE("tiles_medium", "end_stone"),
    TILES_MEDIUM_GLOWSTONE("tiles_medium", "glowstone"),
    TILES_MEDIUM_GRANITE("tiles_medium", "granite"),
    TILES_MEDIUM_GRAY_CONCRETE("tiles_medium", "gray_concrete"),
    TILES_MEDIUM_GREEN_CONCRETE("tiles_medium", "green_concrete"),
    TILES_MEDIUM_ICE("tiles_medium", "ice"),
    TILES_MEDIUM_LIGHT_BLUE_CONCRETE("tiles_medium", "light_blue_concrete"),
    TILES_MEDIUM_LIGHT_GRAY_CONCRETE("tiles_medium", "light_gray_concrete"),
    TILES_MEDIUM_LIME_CONCRETE("tiles_medium", "lime_concrete"),
    TILES_MEDIUM_MAGENTA_CONCRETE("tiles_medium", "magenta_concrete"),
    TILES_MEDIUM_ORANGE_CONCRETE("tiles_medium", "orange_concrete"),
    TILES_MEDIUM_PINK_CONCRETE("tiles_medium", "pink_concrete"),
    TILES_MEDIUM_PRISMARINE("tiles_medium", "prismarine"),
    TILES_MEDIUM_PURPLE_CONCRETE("tiles_medium", "purple_concrete"),
    TILES_MEDIUM_PURPUR("tiles_medium", "purpur"),
    TILES_MEDIUM_QUARTZ("tiles_medium", "quartz"),
    TILES_MEDIUM_RED_CONCRETE("tiles_medium", "red_concrete"),
    TILES_MEDIUM_RED_SANDSTONE("tiles_medium", "red_sandstone"),
    TILES_MEDIUM_REDSTONE_BLOCK("tiles_medium", "redstone_block"),
    TILES_MEDIUM_SANDSTONE("tiles_medium", "sandstone"),
    TILES_MEDIUM_STONE("tiles_medium", "stone"),
    TILES_MEDIUM_WHITE_CONCRETE("tiles_medium", "white_concrete"),
    TILES_MEDIUM_YELLOW_CONCRETE("tiles_medium", "yellow_concrete"),

    /**
     * "tiles_small" keeps coal_block, unlike "tiles_medium". TILES_SMALL_COAL_BLOCK exists, while
     * valueOf("TILES_MEDIUM_COAL_BLOCK") throws, so from gives empty for it.
     */
    TILES_SMALL_ANDESITE("tiles_small", "andesite"),
    TILES_SMALL_BLACK_CONCRETE("tiles_small", "black_concrete"),
    TILES_SMALL_BLUE_CONCRETE("tiles_small", "blue_concrete"),
    TILES_SMALL_BRICKS("tiles_small", "bricks"),
    TILES_SMALL_BROWN_CONCRETE("tiles_small", "brown_concrete"),
    TILES_SMALL_COAL_BLOCK("tiles_small", "coal_block"),
    TILES_SMALL_COBBLESTONE("tiles_small", "cobblestone"),
    TILES_SMALL_CYAN_CONCRETE("tiles_small", "cyan_concrete"),
    TILES_SMALL_DEEPSLATE("tiles_small", "deepslate"),
    TILES_SMALL_DIORITE("tiles_small", "diorite"),
    TILES_SMALL_END_STONE("tiles_small", "end_stone"),
    TILES_SMALL_GLOWSTONE("tiles_small", "glowstone"),
    TILES_SMALL_GRANITE("tiles_small", "granite"),
    TILES_SMALL_GRAY_CONCRETE("tiles_small", "gray_concrete"),
    TILES_SMALL_GREEN_CONCRETE("tiles_small", "green_concrete"),
    TILES_SMALL_ICE("tiles_small", "ice"),
    TILES_SMALL_LIGHT_BLUE_CONCRETE("tiles_small", "light_blue_concrete"),
    TILES_SMALL_LIGHT_GRAY_CONCRETE("tiles_small", "light_gray_concrete"),
    TILES_SMALL_LIME_CONCRETE("tiles_small", "lime_concrete"),
    TILES_SMALL_MAGENTA_CONCRETE("tiles_small", "magenta_concrete"),
    TILES_SMALL_ORANGE_CONCRETE("tiles_small", "orange_concrete"),
    TILES_SMALL_PINK_CONCRETE("tiles_small", "pink_concrete"),
    TILES_SMALL_PRISMARINE("tiles_small", "prismarine"),
    TILES_SMALL_PURPLE_CONCRETE("tiles_small", "purple_concrete"),
    TILES_SMALL_PURPUR("tiles_small", "purpur"),
    TILES_SMALL_QUARTZ("tiles_small", "quartz"),
    TILES_SMALL_RED_CONCRETE("tiles_small", "red_concrete"),
    TILES_SMALL_RED_SANDSTONE("tiles_small", "red_sandstone"),
    TILES_SMALL_REDSTONE_BLOCK("tiles_small", "redstone_block"),
    TILES_SMALL_SANDSTONE("tiles_small", "sandstone"),
    TILES_SMALL_STONE("tiles_small", "stone"),
    TILES_SMALL_WHITE_CONCRETE("tiles_small", "white_concrete"),
    TILES_SMALL_YELLOW_CONCRETE("tiles_small", "yellow_concrete"),

    /**
     * "triple_bricks" carries the full 33-material palette unchanged.
     */
    TRIPLE_BRICKS_ANDESITE("triple_bricks", "andesite"),
    TRIPLE_BRICKS_BLACK_CONCRETE("triple_bricks", "black_concrete"),
    TRIPLE_BRICKS_BLUE_CONCRETE("triple_bricks", "blue_concrete"),
    TRIPLE_BRICKS_BRICKS("triple_bricks", "bricks"),
    TRIPLE_BRICKS_BROWN_CONCRETE("triple_bricks", "brown_concrete"),
    TRIPLE_BRICKS_COAL_BLOCK("triple_bricks", "coal_block"),
    TRIPLE_BRICKS_COBBLESTONE("triple_bricks", "cobblestone"),
    TRIPLE_BRICKS_CYAN_CONCRETE("triple_bricks", "cyan_concrete"),
    TRIPLE_BRICKS_DEEPSLATE("triple_bricks", "deepslate"),
    TRIPLE_BRICKS_DIORITE("triple_bricks", "diorite"),
    TRIPLE_BRICKS_END_STONE("triple_bricks", "end_stone"),
    TRIPLE_BRICKS_GLOWSTONE("triple_bricks", "glowstone"),
    TRIPLE_BRICKS_GRANITE("triple_bricks", "granite"),
    TRIPLE_BRICKS_GRAY_CONCRETE("triple_bricks", "gray_concrete"),
    TRIPLE_BRICKS_GREEN_CONCRETE("triple_bricks", "green_concrete"),
    TRIPLE_BRICKS_ICE("triple_bricks", "ice"),
    TRIPLE_BRICKS_LIGHT_BLUE_CONCRETE("triple_bricks", "light_blue_concrete"),
    TRIPLE_BRICKS_LIGHT_GRAY_CONCRETE("triple_bricks", "light_gray_concrete"),
    TRIPLE_BRICKS_LIME_CONCRETE("triple_bricks", "lime_concrete"),
    TRIPLE_BRICKS_MAGENTA_CONCRETE("triple_bricks", "magenta_concrete"),
    TRIPLE_BRICKS_ORANGE_CONCRETE("triple_bricks", "orange_concrete"),
    TRIPLE_BRICKS_PINK_CONCRETE("triple_bricks", "pink_concrete"),
    TRIPLE_BRICKS_PRISMARINE("triple_bricks", "prismarine"),
    TRIPLE_BRICKS_PURPLE_CONCRETE("triple_bricks", "purple_concrete"),
    TRIPLE_BRICKS_PURPUR("triple_bricks", "purpur"),
    TRIPLE_BRICKS_QUARTZ("triple_bricks", "quartz"),
    TRIPLE_BRICKS_RED_CONCRETE("triple_bricks", "red_concrete"),
    TRIPLE_BRICKS_RED_SANDSTONE("triple_bricks", "red_sandstone"),
    TRIPLE_BRICKS_REDSTONE_BLOCK("triple_bricks", "redstone_block"),
    TRIPLE_BRICKS_SANDSTONE("triple_bricks", "sandstone"),
    TRIPLE_BRICKS_STONE("triple_bricks", "stone"),
    TRIPLE_BRICKS_WHITE_CONCRETE("triple_bricks", "white_concrete"),
    TRIPLE_BRICKS_YELLOW_CONCRETE("triple_bricks", "yellow_concrete"),

    /**
     * "vents" holds only iron_block, like "gears".
     */
    VENTS_IRON_BLOCK("vents", "iron_block"),

    VERTICAL_DIRT("vertical", "dirt"),

    /**
     * Like "raw", this group has 31 entries, with no glowstone or redstone_block.
     */
    WEAVER_ANDESITE("weaver", "andesite"),
    WEAVER_BLACK_CONCRETE("weaver", "black_concrete"),
    WEAVER_BLUE_CONCRETE("weaver", "blue_concrete"),
    WEAVER_BRICKS("weaver", "bricks"),
    WEAVER_BROWN_CONCRETE("weaver", "brown_concrete"),
    WEAVER_COAL_BLOCK("weaver", "coal_block"),
    WEAVER_COBBLESTONE("weaver", "cobblestone"),
    WEAVER_CYAN_CONCRETE("weaver", "cyan_concrete"),
    WEAVER_DEEPSLATE("weaver", "deepslate"),
    WEAVER_DIORITE("weaver", "diorite"),
    WEAVER_END_STONE("weaver", "end_stone"),
    WEAVER_GRANITE("weaver", "granite"),
    WEAVER_GRAY_CONCRETE("weaver", "gray_concrete"),
    WEAVER_GREEN_CONCRETE("weaver", "green_concrete"),
    WEAVER_ICE("weaver", "ice"),
    WEAVER_LIGHT_BLUE_CONCRETE("weaver", "light_blue_concrete"),
    WEAVER_LIGHT_GRAY_CONCRETE("weaver", "light_gray_concrete"),
    WEAVER_LIME_CONCRETE("weaver", "lime_concrete"),
    WEAVER_MAGENTA_CONCRETE("weaver", "magenta_concrete"),
    WEAVER_ORANGE_CONCRETE("weaver", "orange_concrete"),
    WEAVER_PINK_CONCRETE("weaver", "pink_concrete"),
    WEAVER_PRISMARINE("weaver", "prismarine"),
    WEAVER_PURPLE_CONCRETE("weaver", "purple_concrete"),
    WEAVER_PURPUR("weaver", "purpur"),
    WEAVER_QUARTZ("weaver", "quartz"),
    WEAVER_RED_CONCRETE("weaver", "red_concrete"),
    WEAVER_RED_SANDSTONE("weaver", "red_sandstone"),
    WEAVER_SANDSTONE("weaver", "sandstone"),
    WEAVER_STONE("weaver", "stone"),
    WEAVER_WHITE_CONCRETE("weaver", "white_concrete"),
    WEAVER_YELLOW_CONCRETE("weaver", "yellow_concrete"),

    /**
     * This group also has 31 entries and lacks glowstone and redstone_block.
     */
    ZAG_ANDESITE("zag", "andesite"),
    ZAG_BLACK_CONCRETE("zag", "black_concrete"),
    ZAG_BLUE_CONCRETE("zag", "blue_concrete"),
    ZAG_BRICKS("zag", "bricks"),
    ZAG_BROWN_CONCRETE("zag", "brown_concrete"),
    ZAG_COAL_BLOCK("zag", "coal_block"),
    ZAG_COBBLESTONE("zag", "cobblestone"),
    ZAG_CYAN_CONCRETE("zag", "cyan_concrete"),
    ZAG_DEEPSLATE("zag", "deepslate"),
    ZAG_DIORITE("zag", "diorite"),
    ZAG_END_STONE("zag", "end_stone"),
    ZAG_GRANITE("zag", "granite"),
    ZAG_GRAY_CONCRETE("zag", "gray_concrete"),
    ZAG_GREEN_CONCRETE("zag", "green_concrete"),
    ZAG_ICE("zag", "ice"),
    ZAG_LIGHT_BLUE_CONCRETE("zag", "light_blue_concrete"),
    ZAG_LIGHT_GRAY_CONCRETE("zag", "light_gray_concrete"),
    ZAG_LIME_CONCRETE("zag", "lime_concrete"),
    ZAG_MAGENTA_CONCRETE("zag", "magenta_concrete"),
    ZAG_ORANGE_CONCRETE("zag", "orange_concrete"),
    ZAG_PINK_CONCRETE("zag", "pink_concrete"),
    ZAG_PRISMARINE("zag", "prismarine"),
    ZAG_PURPLE_CONCRETE("zag", "purple_concrete"),
    ZAG_PURPUR("zag", "purpur"),
    ZAG_QUARTZ("zag", "quartz"),
    ZAG_RED_CONCRETE("zag", "red_concrete"),
    ZAG_RED_SANDSTONE("zag", "red_sandstone"),
    ZAG_SANDSTONE("zag", "sandstone"),
    ZAG_STONE("zag", "stone"),
    ZAG_WHITE_CONCRETE("zag", "white_concrete"),
    ZAG_YELLOW_CONCRETE("zag", "yellow_concrete"),

    /**
     * The semicolon after the last constant ends the list, so a new constant sorted after
     * ZELDA_LAPIS_BLOCK must take it over.
     */
    ZELDA_DIAMOND_BLOCK("zelda", "diamond_block"),
    /**
     * "zelda" is the only group whose materials are exactly diamond_block, emerald_block and
     * lapis_block.
     */
    ZELDA_EMERALD_BLOCK("zelda", "emerald_block"),
    ZELDA_LAPIS_BLOCK("zelda", "lapis_block");

    /**
     * NAMESPACE is the one value both conversion methods share: toCustomBlockType writes it into
     * every result, and from compares incoming namespaces against it. Changing it changes every id
     * produced, and from would then reject types built with the old value.
     */
    private static final String NAMESPACE = "chisel";

    /**
     * This field is final and set once in the constructor, so a constant's pair never changes at
     * run time. Constants compare and hash by identity, never by these strings. Each (group,
     * material) pair occurs once in the list; keep it so if the pair is used as a key.
     */
    private final String group;
    /**
     * The same material string recurs across many groups, so it does not identify a constant on
     * its own.
     */
    private final String material;

    /**
     * Enum constructors are implicitly private. This one stores both arguments as given, with no
     * checks, and every constant above passes two string literals.
     */
    ChiselType(String group, String material) {
        // Nothing ties these strings to name(). Changing "array" in ARRAY_STONE would change
        // getGroup(), while toCustomBlockType() would still yield id ARRAY_STONE, and from would
        // still resolve that id to ARRAY_STONE.
        this.group = group;
        this.material = material;
    }

    /**
     * This type as a custom block of the "chisel" namespace, its id being the constant name.
     */
    public CustomBlockType toCustomBlockType() {
        // name() returns the declared identifier, so ARRAY_ANDESITE yields a CustomBlockType built
        // from "chisel" and "ARRAY_ANDESITE". A new object is created on each call, and neither
        // group nor material is read. If CustomBlockType's namespace() and id() give back the
        // constructor arguments, from(x.toCustomBlockType()) returns x for every constant.
        return new CustomBlockType(NAMESPACE, name());
    }

    /**
     * The chisel type a custom block type stands for; empty for null, another namespace or an
     * unknown name.
     */
    public static Optional<ChiselType> from(CustomBlockType type) {
        // The null check comes first, so namespace() is never called on a null type. Calling
        // equals on NAMESPACE rather than on type.namespace() means a null namespace compares
        // false and takes the empty branch instead of throwing. The comparison is case-sensitive,
        // so namespace "Chisel" is rejected.
        if (type == null || !NAMESPACE.equals(type.namespace())) {
            return Optional.empty();
        }
        // valueOf matches the exact constant name. The id must be in upper case with underscores:
        // "ARRAY_ANDESITE" resolves, while "array_andesite" or "ARRAY ANDESITE" do not.
        try {
            // valueOf never returns null; it either returns a constant or throws, so Optional.of
            // always receives a non-null value here.
            return Optional.of(valueOf(type.id()));
        } catch (IllegalArgumentException | NullPointerException unknown) {
            // IllegalArgumentException covers an id that names no constant, and
            // NullPointerException covers a null id, which valueOf rejects by throwing. Both
            // become empty, as do a null type and a foreign namespace, so an empty result does not
            // say which of these four cases occurred. Any other exception type is not caught here
            // and would propagate to the caller.
            return Optional.empty();
        }
    }
}
