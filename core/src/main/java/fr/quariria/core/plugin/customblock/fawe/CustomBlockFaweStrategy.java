package fr.quariria.core.plugin.customblock.fawe;

import fr.quariria.np.core.channel.customblock.CustomBlockType;

import java.util.Optional;
import java.util.Set;

import org.bukkit.Material;

/**
 * How FastAsyncWorldEdit edits treat the custom blocks of one namespace: the vanilla blocks that
 * carry them and, optionally, a pattern syntax.
 */
public interface CustomBlockFaweStrategy {

    /**
     * Namespace of the custom block types this strategy handles, e.g. "chisel".
     */
    String namespace();

    /**
     * The vanilla materials a custom block of this namespace can sit on.
     */
    Set<Material> carrierMaterials();

    /**
     * The vanilla material placed for that custom block type.
     */
    Material resolveCarrierMaterial(CustomBlockType type);

    Optional<CustomBlockPatternSupport> patternSupport();
}
