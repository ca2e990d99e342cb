/*
 * Maps a chisel material name to its vanilla block id: a few names are overridden, e.g. quartz
 * becomes quartz_block, and any other name, such as stone, comes back unchanged.
 */
package fr.quariria.np.chisel.model;

import java.util.Map;

public class ChiselMaterials {

    private static final Map<String, String> OVERRIDES = Map.of(
            "quartz", "quartz_block",
            "purpur", "purpur_block",
            "nether_brick", "nether_bricks",
            "deepslate_slab", "cobbled_deepslate_slab",
            "deepslate_stairs", "cobbled_deepslate_stairs",
            "deepslate_wall", "cobbled_deepslate_wall"
    );

    public static String resolveVanillaBlockId(String chiselMaterial) {
        return OVERRIDES.getOrDefault(chiselMaterial, chiselMaterial);
    }

}
