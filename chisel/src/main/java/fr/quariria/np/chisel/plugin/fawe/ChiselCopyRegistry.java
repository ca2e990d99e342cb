package fr.quariria.np.chisel.plugin.fawe;

import com.sk89q.worldedit.math.BlockVector3;

import fr.quariria.np.core.chisel.ChiselType;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import org.bukkit.World;

/**
 * Two-phase registry carrying chisel model placements from {@code //copy} to {@code //paste}.
 *
 * <p>{@link ChiselBlockExtent} records each chiselled position it reads. FAWE's
 * {@link com.fastasyncworldedit.core.event.extent.PasteEvent} then stages the buffered reads at
 * their paste destinations, translated with the paste origin and transform. A newer entry for the
 * same position replaces the older one, and a read of that position without chisel data removes it.
 *
 * <p>Each map is cleared once it grows beyond {@value MAX_ENTRIES} entries.
 */
public class ChiselCopyRegistry {

    /**
     * Both maps are cleared whole once they exceed this size, so each holds at most 200,001
     * entries.
     */
    private static final int MAX_ENTRIES = 200_000;
    /**
     * Static and shared by every world and edit session; entries leave when the map is cleared or
     * their position is read again without chisel data.
     */
    private static final Map<PositionKey, ChiselType> readSnapshot = new ConcurrentHashMap<>();
    /** Chisel type keyed by paste destination. */
    private static final Map<PositionKey, ChiselType> pendingPaste = new ConcurrentHashMap<>();

    /** Recorded by {@link ChiselBlockExtent} when it reads a chisel block. */
    public static void recordRead(World world, BlockVector3 source, ChiselType type) {
        if (readSnapshot.size() > MAX_ENTRIES) {
            readSnapshot.clear();
        }
        readSnapshot.put(new PositionKey(world, source), type);
    }

    /** Called by {@link ChiselBlockExtent} when it reads a block without chisel data. */
    public static void forgetRead(World world, BlockVector3 source) {
        readSnapshot.remove(new PositionKey(world, source));
    }

    /** Iterates every buffered source position of {@code world} during {@code //paste}. */
    public static void forEachRead(World world, BiConsumer<BlockVector3, ChiselType> consumer) {
        readSnapshot.forEach((key, type) -> {
            // Keys hold the world name, so only reads from the pasting world are replayed.
            if (key.worldName.equals(world.getName())) {
                consumer.accept(BlockVector3.at(key.x, key.y, key.z), type);
            }
        });
    }

    /** Staged by {@link ChiselFaweHook} during a paste. */
    public static void stagePaste(World world, BlockVector3 dest, ChiselType type) {
        if (pendingPaste.size() > MAX_ENTRIES) {
            pendingPaste.clear();
        }
        pendingPaste.put(new PositionKey(world, dest), type);
    }

    /** Looked up and consumed by {@link ChiselBlockExtent} when a model block is written to {@code dest}. */
    public static Optional<ChiselType> getPaste(World world, BlockVector3 dest) {
        return Optional.ofNullable(pendingPaste.remove(new PositionKey(world, dest)));
    }

    /**
     * Keyed by world name, so worlds with the same name share entries.
     */
    private record PositionKey(String worldName, int x, int y, int z) {
        PositionKey(World world, BlockVector3 pos) {
            this(world.getName(), pos.getX(), pos.getY(), pos.getZ());
        }
    }
}
