package fr.quariria.np.chisel.plugin.fawe;

import com.sk89q.worldedit.math.BlockVector2;

import fr.quariria.core.plugin.customblock.CustomBlockManager;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.core.channel.customblock.CustomBlockData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.World;

/**
 * Reads chisel custom block data directly from the given chunks of a Bukkit world on
 * demand. Only entries already placed in the world are found this way.
 */
final class ChiselWorldLookup {

    private ChiselWorldLookup() {
    }

    static List<CustomBlockData> lookupChiselData(World world, Set<BlockVector2> chunks) {
        List<CustomBlockData> result = new ArrayList<>();
        for (BlockVector2 chunkPos : chunks) {
            // Bukkit's getChunkAt loads the chunk if it isn't loaded, so large chunk sets can be
            // costly.
            Chunk chunk = world.getChunkAt(chunkPos.getX(), chunkPos.getZ());
            for (CustomBlockData data : CustomBlockManager.getBlockDataList(chunk)) {
                // Keeps only custom block data whose type maps to a ChiselType. Other custom
                // blocks in the chunk are ignored.
                if (ChiselType.from(data.getType()).isPresent()) {
                    result.add(data);
                }
            }
        }
        return result;
    }
}
