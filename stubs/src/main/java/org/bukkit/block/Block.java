// Stand-in for the Paper API (stubs/): one block position of a world, implemented by stubs.StubBlock.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public interface Block {

    Material getType();

    void setType(Material type);

    int getX();

    int getY();

    int getZ();

    World getWorld();

    Location getLocation();

    Chunk getChunk();

    BlockData getBlockData();

    /**
     * Whether breaking the block with that item makes it drop: any item for a block that needs no
     * tool, else the right kind of tool.
     */
    boolean isPreferredTool(ItemStack tool);
}
