// Stand-in for the Paper API (stubs/): a block position whose material the world keeps.
package stubs;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public record StubBlock(StubWorld getWorld, int getX, int getY, int getZ) implements Block {

    @Override
    public Material getType() {
        return getWorld.getType(getX, getY, getZ);
    }

    @Override
    public void setType(Material type) {
        getWorld.setType(getX, getY, getZ, type);
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld, getX, getY, getZ);
    }

    @Override
    public Chunk getChunk() {
        return getWorld.getChunkAt(getX >> 4, getZ >> 4);
    }
}
