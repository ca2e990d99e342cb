/*
 * Lists the miner case tiers, each with a level, a layer size and the Material for its blocks.
 * getCustomModelData derives a number from the tier's position.
 */
package fr.quariria.np.core.miner;

import lombok.Getter;

import org.bukkit.Material;

@Getter
public enum MinerCaseLevel {

    DIRT(1 , 20, Material.DIRT),
    STONE(2 , 20, Material.STONE),
    GRANITE(3 , 20, Material.GRANITE),
    BASALT(4 , 20, Material.BASALT),
    REINFORCED_STONE(5 , 20, Material.DEEPSLATE),
    VOID(6 , 1, Material.BEDROCK);

    private final int level;
    private final int sizeLayer;
    private final Material material;

    MinerCaseLevel(final int level, final int sizeLayer, final Material material) {
        this.level = level;
        this.sizeLayer = sizeLayer;
        this.material = material;
    }

    /**
     * Computes 100 + additional + 47 × (ordinal + 1), e.g. STONE with 3 gives 100 + 3 + 94 = 197.
     * VOID ignores additional and always gives 382. Reordering constants changes every result.
     */
    public Integer getCustomModelData(int additional) {
        if (this == VOID) additional = 0;
        return 100 + additional + 47 * (this.ordinal() + 1);
    }

}
