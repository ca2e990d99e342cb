// Stand-in for the Paper API (stubs/): a world whose blocks are air unless set, with chunk data, its
// entities (a projectile added fires ProjectileLaunchEvent), and the items and
// experience that died entities left.
package stubs;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.bukkit.Chunk;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds all world state in its own maps, so nothing is saved or loaded; the players are the
 * server's online players who stand in this world.
 */
public class StubWorld implements World {

    private final StubServer server;
    private final String name;
    private final Map<List<Integer>, Material> blocks = new ConcurrentHashMap<>();
    private final Map<List<Integer>, StubChunk> chunks = new ConcurrentHashMap<>();
    private final Map<UUID, StubEntity> entities = new ConcurrentHashMap<>();
    private final List<ItemStack> droppedItems = new CopyOnWriteArrayList<>();
    private final AtomicInteger droppedExp = new AtomicInteger();

    public StubWorld(StubServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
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
        // Always this fixed point, unlike Bukkit, where the spawn is the world's own setting and
        // can be changed.
        return new Location(this, 0.5, 64, 0.5);
    }

    /**
     * This method and dropItemNaturally only record a copy of the stack and ignore the location;
     * unlike Bukkit, no item entity is spawned.
     */
    @Override
    public void dropItem(Location location, ItemStack item) {
        droppedItems.add(item.clone());
    }

    @Override
    public void dropItemNaturally(Location location, ItemStack item) {
        droppedItems.add(item.clone());
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Plays to every player in this world whatever the distance, while Bukkit limits a sound
        // to players within a range set by its volume.
        getPlayers().forEach(player -> player.playSound(location, sound, volume, pitch));
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass(), entity -> {
        });
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        Location at = location.clone();
        at.setWorld(this);
        T entity = StubEntity.create(server, type, at);
        function.accept(entity);
        entities.put(entity.getUniqueId(), StubEntity.of(entity));
        if (entity instanceof Projectile projectile) {
            ProjectileLaunchEvent event = new ProjectileLaunchEvent(projectile);
            server.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                entity.remove();
            }
        }
        return entity;
    }

    void removeEntity(StubEntity entity) {
        entities.remove(entity.getUniqueId());
    }

    /**
     * The entities spawned here and still in the world, without the players.
     */
    public Collection<StubEntity> getStubEntities() {
        return List.copyOf(entities.values());
    }

    @Override
    public List<Entity> getEntities() {
        return Stream.concat(entities.values().stream().map(StubEntity::self), getPlayers().stream()).toList();
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        return getEntities().stream().filter(entity -> {
            Location at = entity.getLocation();
            return Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z;
        }).toList();
    }

    /**
     * Empty body: no particle reaches any player, unlike Bukkit, which sends them to nearby
     * players.
     */
    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                                  double offsetZ, double extra, T data) {
    }

    @Override
    public Difficulty getDifficulty() {
        return Difficulty.NORMAL;
    }

    /**
     * No solid block above the location.
     */
    boolean seesSky(Location location) {
        return blocks.entrySet().stream().noneMatch(block -> block.getKey().get(0) == location.getBlockX()
                && block.getKey().get(2) == location.getBlockZ() && block.getKey().get(1) > location.getBlockY()
                && block.getValue().isSolid());
    }

    void drop(List<ItemStack> items, int exp) {
        droppedItems.addAll(items);
        droppedExp.addAndGet(exp);
    }

    /**
     * The items dropped here so far (by plug-ins, broken blocks and dead entities), in order.
     */
    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }

    /**
     * The experience dead entities dropped here so far.
     */
    public int getDroppedExp() {
        return droppedExp.get();
    }
}
