// Stand-in for the Paper API (stubs/): a chunk with its persistent data container.
package stubs;

import org.bukkit.Chunk;
import org.bukkit.block.Block;

public record StubChunk(StubWorld getWorld, int getX, int getZ, StubDataContainer getPersistentDataContainer)
        implements Chunk {

    @Override
    public Block getBlock(int x, int y, int z) {
        return getWorld.getBlockAt((getX << 4) + x, y, (getZ << 4) + z);
    }
}
