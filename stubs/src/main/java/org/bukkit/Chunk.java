// Stand-in for the Paper API (stubs/): a 16x16 column of a world with its own data container.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.persistence.PersistentDataHolder;

public interface Chunk extends PersistentDataHolder {

    int getX();

    int getZ();

    World getWorld();

    Block getBlock(int x, int y, int z);
}
