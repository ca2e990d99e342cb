// Stand-in for the Paper API (stubs/): a world, implemented by stubs.StubWorld.
package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    UUID getUID();

    List<Player> getPlayers();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Chunk getChunkAt(int chunkX, int chunkZ);

    Chunk getChunkAt(Location location);

    Location getSpawnLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void dropItem(Location location, ItemStack item);

    /**
     * Drops the item as a broken block does, scattered a little around the location.
     */
    void dropItemNaturally(Location location, ItemStack item);
}
