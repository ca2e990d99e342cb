// Stand-in for the Paper API (stubs/): a world whose blocks are air unless set, with chunk data.
package stubs;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StubWorld implements World {

    private final StubServer server;
    private final String name;
    private final UUID uid;
    private final Map<List<Integer>, Material> blocks = new ConcurrentHashMap<>();
    private final Map<List<Integer>, StubChunk> chunks = new ConcurrentHashMap<>();
    private final List<ItemStack> drops = new CopyOnWriteArrayList<>();

    public StubWorld(StubServer server, String name) {
        this.server = server;
        this.name = name;
        this.uid = UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUID() {
        return uid;
    }

    @Override
    public List<Player> getPlayers() {
        return server.getOnlinePlayers().stream()
                .filter(player -> player.getWorld() == this)
                .map(player -> (Player) player)
                .toList();
    }

    Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(List.of(x, y, z));
        } else {
            blocks.put(List.of(x, y, z), type);
        }
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StubBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Chunk getChunkAt(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(List.of(chunkX, chunkZ),
                key -> new StubChunk(this, chunkX, chunkZ, new StubDataContainer()));
    }

    @Override
    public Chunk getChunkAt(Location location) {
        return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    @Override
    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public void dropItem(Location location, ItemStack item) {
        drops.add(item.clone());
    }

    @Override
    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item.clone());
    }

    /**
     * The items dropped in the world, in order.
     */
    public List<ItemStack> getDrops() {
        return drops;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        getPlayers().forEach(player -> player.playSound(location, sound, volume, pitch));
    }
}
