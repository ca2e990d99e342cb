// Stand-in for the Paper API (stubs/): a world, implemented by stubs.StubWorld.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    List<Player> getPlayers();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Chunk getChunkAt(int chunkX, int chunkZ);

    Chunk getChunkAt(Location location);

    Location getSpawnLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    Entity spawnEntity(Location location, EntityType type);

    /**
     * Spawns an entity of the type the class names; the function configures it before it is added.
     */
    <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function);

    /**
     * The entities in the world, players included.
     */
    List<Entity> getEntities();

    /**
     * The entities within the half-sizes of the box around the location.
     */
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                           double offsetZ, double extra, T data);

    Difficulty getDifficulty();

    void dropItem(Location location, ItemStack item);

    /**
     * Drops the item as a broken block does, scattered a little around the location.
     */
    void dropItemNaturally(Location location, ItemStack item);
}
