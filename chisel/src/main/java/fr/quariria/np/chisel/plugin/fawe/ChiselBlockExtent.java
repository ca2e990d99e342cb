package fr.quariria.np.chisel.plugin.fawe;

import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extent.AbstractDelegateExtent;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.function.mask.Mask;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.function.pattern.Pattern;
import com.sk89q.worldedit.function.pattern.RandomPattern;
import com.sk89q.worldedit.math.BlockVector2;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.block.BaseBlock;
import com.sk89q.worldedit.world.block.BlockStateHolder;

import fr.quariria.core.plugin.customblock.CustomBlockManager;
import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;
import fr.quariria.np.core.channel.customblock.CustomBlockChannelData;
import fr.quariria.np.core.channel.customblock.CustomBlockData;
import fr.quariria.np.core.channel.customblock.CustomBlockOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

/**
 * FAWE {@link Extent} applied to every edit session. It keeps the custom block chisel data in
 * sync with the set blocks, and records chisel blocks it reads so that a later paste can
 * recreate them.
 */
public class ChiselBlockExtent extends AbstractDelegateExtent {

    /**
     * Value-equality key for the chisel state maps, built from a position's block coordinates.
     */
    private record Pos(int x, int y, int z) {
        static Pos of(BlockVector3 p) {
            return new Pos(p.getX(), p.getY(), p.getZ());
        }
    }

    private final World bukkitWorld;
    private final Plugin plugin;

    /** Chunk -> (position -> chisel type) of the existing chisel data, loaded lazily per chunk. */
    private final Map<Long, Map<Pos, ChiselType>> chunkDataCache = new ConcurrentHashMap<>();

    /** Chisel type at each modified position before this operation (absent if none). */
    private final Map<Pos, Optional<ChiselType>> originalState = new ConcurrentHashMap<>();
    /** Chisel type at each modified position after the whole operation (absent if removed). */
    private final Map<Pos, Optional<ChiselType>> pendingState = new ConcurrentHashMap<>();

    public ChiselBlockExtent(Extent extent, World bukkitWorld, Plugin plugin) {
        super(extent);
        this.bukkitWorld = bukkitWorld;
        this.plugin = plugin;
    }

    @Override
    public BaseBlock getFullBlock(BlockVector3 position) {
        BaseBlock block = super.getFullBlock(position);
        recordIfChisel(block, position);
        return block;
    }

    @Override
    public BaseBlock getFullBlock(int x, int y, int z) {
        BlockVector3 position = BlockVector3.at(x, y, z);
        BaseBlock block = super.getFullBlock(x, y, z);
        recordIfChisel(block, position);
        return block;
    }

    /**
     * Records a chisel-model-bearing block for a later {@code //copy}; a block read without chisel
     * data forgets an earlier read of its position.
     */
    private void recordIfChisel(BaseBlock block, BlockVector3 position) {
        if (!isChiselMaterial(block)) {
            ChiselCopyRegistry.forgetRead(bukkitWorld, position);
            return;
        }
        // Only chisel materials trigger the per-chunk lookup, so reading ordinary blocks never
        // loads chunk chisel data.
        existingChiselTypeAt(position).ifPresentOrElse(type -> ChiselCopyRegistry.recordRead(bukkitWorld, position, type),
                () -> ChiselCopyRegistry.forgetRead(bukkitWorld, position));
    }

    @Override
    public <T extends BlockStateHolder<T>> boolean setBlock(BlockVector3 position, T block) throws WorldEditException {
        // Recording happens before delegating so the pre-operation chisel type is captured while
        // the old block is still in place.
        recordChange(position, block);
        return super.setBlock(position, block);
    }

    @Override
    public <T extends BlockStateHolder<T>> boolean setBlock(int x, int y, int z, T block) throws WorldEditException {
        BlockVector3 position = BlockVector3.at(x, y, z);
        recordChange(position, block);
        return super.setBlock(x, y, z, block);
    }

    @Override
    public int setBlocks(Region region, Pattern pattern) throws MaxChangedBlocksException {
        if (pattern instanceof ChiselPattern chiselPattern) {
            // The mask-less fill adds chisel data for every region position; no removal pass is
            // scheduled on this path.
            return fillWithChiselType(region, null, chiselPattern.getBlock(), chiselPattern.getChiselType());
        }
        // Composite patterns (e.g. random mixes) may contain ChiselPattern entries, so they
        // fall back to the per-block setBlock path.
        if (mayProduceChisel(pattern)) {
            return legacySetBlocks(region, pattern);
        }
        // Chisel data of any chiseled blocks the fill covers is removed afterwards.
        int changes = super.setBlocks(region, pattern);
        // The removal is scheduled, not awaited, so the returned count does not wait for the
        // chisel data to change.
        scheduleSparseRemoval(region);
        return changes;
    }

    @Override
    public int replaceBlocks(Region region, Mask mask, Pattern pattern) throws MaxChangedBlocksException {
        if (pattern instanceof ChiselPattern chiselPattern) {
            return fillWithChiselType(region, mask, chiselPattern.getBlock(), chiselPattern.getChiselType());
        }
        if (mayProduceChisel(pattern)) {
            return legacyReplaceBlocks(region, mask, pattern);
        }
        // The removals are gathered BEFORE the replace (while the mask still matches the old
        // blocks) and applied after.
        List<CustomBlockData> removals = sparseRemovalsMatchingMask(region, mask);
        int changes = super.replaceBlocks(region, mask, pattern);
        if (!removals.isEmpty()) {
            // The removal list was built on this thread; only the channel write is moved to the
            // main thread.
            CustomFuture.runSyncBukkit(() -> flush(removals));
        }
        return changes;
    }

    /** True if {@code pattern} may yield a {@link ChiselPattern} at some position. */
    private boolean mayProduceChisel(Pattern pattern) {
        if (pattern instanceof ChiselPattern) {
            return true;
        }
        if (pattern instanceof RandomPattern randomPattern) {
            // Recurses into nested random patterns; any other pattern type counts as never
            // producing chisel blocks.
            return randomPattern.getPatterns().stream().anyMatch(this::mayProduceChisel);
        }
        return false;
    }

    /** Per-block fallback for patterns that may produce a {@link ChiselPattern} at some position. */
    private int legacySetBlocks(Region region, Pattern pattern) throws MaxChangedBlocksException {
        int count = 0;
        for (BlockVector3 position : region) {
            // Going through this class's setBlock means each write passes recordChange, which is
            // how commitBefore later sees it.
            if (setBlock(position, pattern.applyBlock(position))) {
                count++;
            }
        }
        return count;
    }

    /** Per-block fallback ({@code //replace} with mixed/random chisel patterns). */
    private int legacyReplaceBlocks(Region region, Mask mask, Pattern pattern) throws MaxChangedBlocksException {
        int count = 0;
        for (BlockVector3 position : region) {
            // The mask is tested first, so unmatched positions are neither written nor counted.
            if (mask.test(position) && setBlock(position, pattern.applyBlock(position))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fills {@code region} with the chisel block. A plain {@code //set} adds chisel data for every
     * region position; a masked {@code //replace} learns the matched positions through the
     * recording mask. Either way the add list is built off the main thread and flushed on it.
     */
    private int fillWithChiselType(Region region, Mask mask, BaseBlock block, ChiselType chiselType)
            throws MaxChangedBlocksException {
        if (mask == null) {
            int changes = super.setBlocks(region, block);
            // Adds are built only after the fill returns; the list is built off the main thread
            // and flushed on it.
            CustomFuture.supplyAsyncBukkit(() -> buildAddOps(region, chiselType)).bukkitSyncRun(this::flush);
            return changes;
        }
        // A concurrent collection, because the recording mask may be tested from several worker
        // threads at once.
        Collection<BlockVector3> matched = new ConcurrentLinkedQueue<>();
        int changes = super.replaceBlocks(region, new RecordingMask(mask, matched), block);
        // By now the replace has returned, so matched holds every position the mask accepted.
        CustomFuture.supplyAsyncBukkit(() -> buildAddOps(matched, chiselType)).bukkitSyncRun(this::flush);
        return changes;
    }

    private List<CustomBlockData> buildAddOps(Region region, ChiselType chiselType) {
        List<CustomBlockData> ops = new ArrayList<>();
        for (BlockVector3 position : region) {
            ops.add(addOp(position, chiselType));
        }
        return ops;
    }

    private List<CustomBlockData> buildAddOps(Collection<BlockVector3> positions, ChiselType chiselType) {
        List<CustomBlockData> ops = new ArrayList<>(positions.size());
        for (BlockVector3 position : positions) {
            ops.add(addOp(position, chiselType));
        }
        return ops;
    }

    private static CustomBlockData addOp(BlockVector3 position, ChiselType chiselType) {
        return new CustomBlockData()
                .setOperation(CustomBlockOperation.ADD)
                .setX(position.getX())
                .setY(position.getY())
                .setZ(position.getZ())
                .setType(chiselType.toCustomBlockType());
    }

    /** Wraps a {@code //replace} mask to record the positions it matches (accumulated on worker threads). */
    private record RecordingMask(Mask delegate, Collection<BlockVector3> matches) implements Mask {
        @Override
        public boolean test(BlockVector3 vector) {
            if (delegate.test(vector)) {
                matches.add(vector);
                return true;
            }
            return false;
        }

        @Override
        public Mask copy() {
            // The copy shares the same match collection, so per-thread mask copies all record into
            // one place.
            return new RecordingMask(delegate.copy(), matches);
        }
    }

    /** Removes the chisel data inside the region after a mask-less {@code //set}. */
    private void scheduleSparseRemoval(Region region) {
        Set<BlockVector2> chunks = region.getChunks();
        if (chunks.isEmpty()) {
            return;
        }
        // Chunk data is fetched on the main thread, filtered off it, then the removals are flushed
        // back on the main thread.
        CustomFuture.supplySyncBukkit(() -> fetchExistingChiselData(chunks))
                .bukkitAsync(existing -> collectRemovals(existing, region, null))
                .bukkitSyncRun(this::flush);
    }

    /** Collects the removals for a masked {@code //replace} before it runs. */
    private List<CustomBlockData> sparseRemovalsMatchingMask(Region region, Mask mask) {
        Set<BlockVector2> chunks = region.getChunks();
        if (chunks.isEmpty()) {
            return List.of();
        }
        // Blocks the calling thread until the main thread returns the data, because the removals
        // must exist before the replace runs.
        List<CustomBlockData> existing = runOnMainThread(() -> fetchExistingChiselData(chunks));
        return collectRemovals(existing, region, mask);
    }

    private List<CustomBlockData> fetchExistingChiselData(Set<BlockVector2> chunks) {
        return ChiselWorldLookup.lookupChiselData(bukkitWorld, chunks);
    }

    private List<CustomBlockData> collectRemovals(List<CustomBlockData> existing, Region region, Mask maskOrNull) {
        List<CustomBlockData> removals = new ArrayList<>();
        for (CustomBlockData data : existing) {
            BlockVector3 position = BlockVector3.at(data.getX(), data.getY(), data.getZ());
            if (!region.contains(position)) {
                continue;
            }
            // A null mask means every chisel position inside the region is removed.
            if (maskOrNull != null && !maskOrNull.test(position)) {
                continue;
            }
            removals.add(new CustomBlockData()
                    .setOperation(CustomBlockOperation.REMOVE)
                    .setX(data.getX())
                    .setY(data.getY())
                    .setZ(data.getZ()));
        }
        return removals;
    }

    private void flush(List<CustomBlockData> ops) {
        // An empty batch skips the channel call entirely.
        if (ops.isEmpty()) {
            return;
        }
        CustomBlockManager.editCustomBlockData(bukkitWorld,
                new CustomBlockChannelData().setRefresh(false).setCustomBlockData(ops));
    }

    private <T extends BlockStateHolder<T>> void recordChange(BlockVector3 position, T block) {
        Pos pos = Pos.of(position);
        // computeIfAbsent keeps the first state seen, so later writes to the same position still
        // diff against the pre-operation type.
        originalState.computeIfAbsent(pos, unused -> existingChiselTypeAt(position));
        // A chisel-material block gets a type only if a paste staged one for this position;
        // otherwise the entry means "no chisel data".
        Optional<ChiselType> newType = isChiselMaterial(block)
                ? ChiselCopyRegistry.getPaste(bukkitWorld, position)
                : Optional.empty();
        // put overwrites, so the last write to a position decides its final state.
        pendingState.put(pos, newType);
    }

    private boolean isChiselMaterial(BlockStateHolder<?> block) {
        Material material = BukkitAdapter.adapt(block.getBlockType());
        return ChiselItems.CHISEL_MATERIALS.contains(material);
    }

    /** Lazily loads (and caches) the existing chisel data of the chunk containing {@code position}. */
    private Optional<ChiselType> existingChiselTypeAt(BlockVector3 position) {
        // An arithmetic shift by 4 gives the 16-block chunk coordinate and floors negatives, e.g.
        // x = -1 gives chunk -1 and x = 17 gives chunk 1.
        int chunkX = position.getX() >> 4;
        int chunkZ = position.getZ() >> 4;
        // Each chunk is loaded once and cached for the life of this extent; the chunk data itself
        // is read on the main thread.
        Map<Pos, ChiselType> chunkData = chunkDataCache.computeIfAbsent(chunkKey(chunkX, chunkZ), unused ->
                runOnMainThread(() -> indexByPosition(CustomBlockManager.getBlockDataList(bukkitWorld.getChunkAt(chunkX, chunkZ)))));
        return Optional.ofNullable(chunkData.get(Pos.of(position)));
    }

    private static Map<Pos, ChiselType> indexByPosition(List<CustomBlockData> chunkData) {
        Map<Pos, ChiselType> index = new HashMap<>();
        for (CustomBlockData data : chunkData) {
            // Entries whose type is not a chisel type are left out of the index.
            ChiselType.from(data.getType()).ifPresent(type ->
                    index.put(new Pos(data.getX(), data.getY(), data.getZ()), type));
        }
        return index;
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        // The X coordinate is in the high 32 bits and Z in the low 32 bits. Masking Z stops a
        // negative value sign-extending over X: (1, -1) gives 0x00000001_FFFFFFFF.
        return ((long) chunkX << 32) | (chunkZ & 0xffffffffL);
    }

    /** Runs {@code task} on the main thread and waits for its result. */
    private <T> T runOnMainThread(Callable<T> task) {
        // On the main thread the task runs inline; waiting on callSyncMethod from the main thread
        // would block forever.
        if (Bukkit.isPrimaryThread()) {
            try {
                return task.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        try {
            return Bukkit.getScheduler().callSyncMethod(plugin, task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            // The task's own exception is rethrown, not the ExecutionException wrapper.
            throw new RuntimeException(e.getCause());
        }
    }

    /**
     * Runs after all changes are applied, before session history is committed. Reconciles the
     * chisel data in a single batch: removes data that was replaced/deleted and adds new placements.
     * The add/remove diff is built off-thread, then the batch is flushed on the main thread.
     */
    @Override
    protected Operation commitBefore() {
        // With no recorded writes there is nothing to diff, so no task is scheduled.
        if (!pendingState.isEmpty()) {
            CustomFuture.supplyAsyncBukkit(this::buildCommitOps).bukkitSyncRun(this::flush);
        }
        return super.commitBefore();
    }

    private List<CustomBlockData> buildCommitOps() {
        List<CustomBlockData> ops = new ArrayList<>();
        pendingState.forEach((pos, newType) -> {
            // Positions with no recorded original count as having had no chisel data.
            Optional<ChiselType> oldType = originalState.getOrDefault(pos, Optional.empty());
            // Positions that end with the type they started with emit nothing, so overwriting with
            // the same model is a no-op.
            if (oldType.equals(newType)) {
                return;
            }
            // A changed position emits REMOVE before ADD, so the old entry is cleared before the
            // new type is written.
            oldType.ifPresent(type -> ops.add(new CustomBlockData()
                    .setOperation(CustomBlockOperation.REMOVE)
                    .setX(pos.x()).setY(pos.y()).setZ(pos.z())));
            newType.ifPresent(type -> ops.add(new CustomBlockData()
                    .setOperation(CustomBlockOperation.ADD)
                    .setX(pos.x()).setY(pos.y()).setZ(pos.z())
                    .setType(type.toCustomBlockType())));
        });
        return ops;
    }
}
