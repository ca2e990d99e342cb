package fr.quariria.np.chisel.plugin.fawe;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.function.pattern.AbstractPattern;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BaseBlock;
import com.sk89q.worldedit.world.block.BlockType;

import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * {@link com.sk89q.worldedit.function.pattern.Pattern} that writes the material of a
 * fixed chisel type and stages a paste entry in {@link ChiselCopyRegistry} for every
 * position it is applied to.
 *
 * <p>World and chisel type are both known at parse time, so the material to write is
 * resolved eagerly in the constructor and {@link #applyBlock} returns the same cached
 * {@link BaseBlock} for every position.
 */
public class ChiselPattern extends AbstractPattern {

    private final ChiselType chiselType;
    private final World world;
    private final BaseBlock block;

    public ChiselPattern(ChiselType chiselType, World world) {
        this.chiselType = chiselType;
        this.world = world;
        // Resolved once here so applyBlock does no material lookup per position; every position
        // gets this same block.
        Material material = ChiselItems.resolveMaterial(chiselType);
        BlockType blockType = BukkitAdapter.asBlockType(material);
        // Default state, so the written block always carries the type's default properties.
        this.block = blockType.getDefaultState().toBaseBlock();
    }

    @Override
    public BaseBlock applyBlock(BlockVector3 position) {
        // Staged on every call, so each position the edit applies this pattern to gets its own
        // paste entry even though the returned block never changes.
        ChiselCopyRegistry.stagePaste(world, position, chiselType);
        return block;
    }

    public ChiselType getChiselType() {
        return chiselType;
    }

    public BaseBlock getBlock() {
        return block;
    }
}
