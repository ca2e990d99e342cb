// Stand-in for the Paper API (stubs/): one block position of a world, implemented by stubs.StubBlock.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {

    Material getType();

    void setType(Material type);

    int getX();

    int getY();

    int getZ();

    World getWorld();

    Location getLocation();

    Chunk getChunk();
}
