package fr.quariria.np.chisel.plugin.fawe;

import com.fastasyncworldedit.core.event.extent.ActorSaveClipboardEvent;
import com.fastasyncworldedit.core.event.extent.PasteEvent;
import com.fastasyncworldedit.core.extent.clipboard.URIClipboardHolder;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.EmptyClipboardException;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.event.extent.EditSessionEvent;
import com.sk89q.worldedit.extension.platform.Actor;
import com.sk89q.worldedit.extension.platform.Locatable;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.Vector3;
import com.sk89q.worldedit.math.transform.Identity;
import com.sk89q.worldedit.math.transform.Transform;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.util.eventbus.Subscribe;

import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.core.channel.customblock.CustomBlockData;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

/**
 * Wires the chisel integration into FastAsyncWorldEdit via the WorldEdit event bus:
 * a per-edit {@link ChiselBlockExtent} ({@code EditSessionEvent}), the {@code ChiselPattern}
 * parser, and carrying chisel data across {@code //paste} and schematic saves.
 */
public class ChiselFaweHook {

    private final Plugin plugin;
    private final ChiselSchematicRegistry schematicRegistry = new ChiselSchematicRegistry();

    public ChiselFaweHook(Plugin plugin) {
        this.plugin = plugin;
    }

    public void register() {
        WorldEdit.getInstance().getEventBus().register(this);
        registerPattern();
    }

    /**
     * Registers {@link ChiselPatternParser}, skipping it when a parser of that type is already
     * registered.
     */
    private void registerPattern() {
        // Checking first keeps repeated register calls from adding a second parser.
        boolean alreadyRegistered = WorldEdit.getInstance().getPatternFactory().getParsers().stream()
                .anyMatch(ChiselPatternParser.class::isInstance);
        if (alreadyRegistered) {
            return;
        }
        WorldEdit.getInstance().getPatternFactory().register(new ChiselPatternParser(WorldEdit.getInstance()));
    }

    public void unregister() {
        WorldEdit.getInstance().getEventBus().unregister(this);
    }

    @Subscribe
    public void onEditSession(EditSessionEvent event) {
        // EditSessionEvent fires at several stages; wrapping only at this one installs a single
        // extent per session.
        if (event.getStage() != EditSession.Stage.BEFORE_HISTORY) {
            return;
        }
        // Sessions without a world cannot be adapted to a Bukkit world, so they are left
        // unwrapped.
        if (event.getWorld() == null) {
            return;
        }
        event.setExtent(new ChiselBlockExtent(event.getExtent(), BukkitAdapter.adapt(event.getWorld()), plugin));
    }

    /** Carries placements across {@code //paste} from the clipboard's embedded metadata or the source world. */
    @Subscribe
    public void onPaste(PasteEvent event) {
        Extent extent = event.getExtent();
        // A world is needed to stage placements, and only an EditSession extent provides one here.
        if (!(extent instanceof EditSession editSession)) {
            return;
        }

        Clipboard clipboard = event.getClipboard();
        World bukkitWorld = BukkitAdapter.adapt(editSession.getWorld());

        BlockVector3 origin = clipboard.getOrigin();
        BlockVector3 to = event.getPosition();
        Transform transform = resolveTransform(event.getActor());

        // Copy carry-over: positions buffered by the prior //copy's reads in the clipboard's
        // source world.
        com.sk89q.worldedit.world.World sourceWeWorld = clipboard.getRegion().getWorld();
        if (sourceWeWorld != null) {
            ChiselCopyRegistry.forEachRead(BukkitAdapter.adapt(sourceWeWorld), (source, chiselType) -> {
                // Reads outside the clipboard region belong to other copies and are skipped.
                if (!clipboard.getRegion().contains(source)) {
                    return;
                }
                // The offset from the clipboard origin is transformed, then added to the paste
                // position. For example, origin (10,64,10), source (12,64,10), identity transform and
                // paste at (100,70,100) give a destination of (102,70,100).
                Vector3 targetRel = transform.apply(source.subtract(origin).toVector3());
                BlockVector3 dest = to.add(targetRel.toBlockPoint());
                ChiselCopyRegistry.stagePaste(bukkitWorld, dest, chiselType);
            });
        }

        // Schematic carry-over: trailer metadata read from the clipboard's source URI.
        resolveEmbeddedChiselData(clipboard, event.getActor()).forEach((relativeOffset, chiselType) -> {
            // Trailer offsets are already relative to the clipboard origin, so only the transform
            // and the paste position apply.
            BlockVector3 dest = to.add(transform.apply(relativeOffset.toVector3()).toBlockPoint());
            ChiselCopyRegistry.stagePaste(bukkitWorld, dest, chiselType);
        });
    }

    /**
     * Appends a chisel data trailer to a saved schematic once the file has settled. The saved map
     * comes from the clipboard's source file when it carries a trailer, otherwise from the live
     * world.
     */
    @Subscribe
    public void onSave(ActorSaveClipboardEvent event) {
        if (event.isCancelled()) {
            return;
        }
        URI destinationUri = event.getDestinationURI();
        // Without a destination URI there is no file to append the trailer to.
        if (destinationUri == null) {
            return;
        }
        Transform transform = resolveTransform(event.getActor());
        Map<BlockVector3, ChiselType> relative = resolveChiselDataToSave(event, transform);
        if (relative.isEmpty()) {
            return;
        }
        scheduleTrailerWrite(new File(destinationUri), relative);
    }

    /**
     * Resolves the chisel data to persist for a save:
     * <ol>
     *   <li>The clipboard's source URI, when the loaded file carries a chisel trailer.</li>
     *   <li>A re-read of the live world state ({@code collectFromWorld}), translating each world
     *       position into the clipboard frame.</li>
     * </ol>
     */
    private Map<BlockVector3, ChiselType> resolveChiselDataToSave(ActorSaveClipboardEvent event, Transform transform) {
        URI sourceUri = event.getSourceURI();
        if (sourceUri != null) {
            // A source file with no trailer, or an unreadable one, falls through to the live
            // world.
            Map<BlockVector3, ChiselType> fromSource = ChiselSchematicTrailer.read(new File(sourceUri)).orElse(Map.of());
            if (!fromSource.isEmpty()) {
                return applyTransform(fromSource, transform);
            }
        }
        return collectFromWorld(event.getActor(), event.getClipboard(), transform);
    }

    /** Identity fast-path for the common unrotated copy->save flow; forward transform otherwise. */
    private Map<BlockVector3, ChiselType> applyTransform(Map<BlockVector3, ChiselType> relative, Transform transform) {
        if (transform instanceof Identity) {
            // The identity transform returns the same map instance, with no copy made.
            return relative;
        }
        Map<BlockVector3, ChiselType> transformed = new HashMap<>();
        relative.forEach((clipboardRelative, chiselType) ->
                transformed.put(transform.apply(clipboardRelative.toVector3()).toBlockPoint(), chiselType));
        return transformed;
    }

    private Map<BlockVector3, ChiselType> collectFromWorld(Actor actor, Clipboard clipboard, Transform transform) {
        // The world can only be found through an actor that has a location in a WorldEdit world;
        // otherwise nothing is saved.
        if (!(actor instanceof Locatable locatable)) {
            return Map.of();
        }
        if (!(locatable.getExtent() instanceof com.sk89q.worldedit.world.World weWorld)) {
            return Map.of();
        }
        World bukkitWorld = BukkitAdapter.adapt(weWorld);
        BlockVector3 origin = clipboard.getOrigin();
        Region region = clipboard.getRegion();
        // The chisel data lookup runs on the main thread.
        List<CustomBlockData> chiselData = runOnMainThread(() ->
                ChiselWorldLookup.lookupChiselData(bukkitWorld, region.getChunks()));
        Map<BlockVector3, ChiselType> result = new HashMap<>();
        for (CustomBlockData data : chiselData) {
            BlockVector3 worldPos = BlockVector3.at(data.getX(), data.getY(), data.getZ());
            if (!region.contains(worldPos)) {
                continue;
            }
            Vector3 clipboardRelative = worldPos.subtract(origin).toVector3();
            // Every custom block inside the region is expected to map to a chisel type.
            result.put(transform.apply(clipboardRelative).toBlockPoint(), ChiselType.from(data.getType()).orElseThrow());
        }
        return result;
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
            throw new RuntimeException(e.getCause());
        }
    }

    /**
     * One attempt per tick, so at most 41 size checks (attempts 0 to 40) before giving up.
     */
    private static final int MAX_APPEND_ATTEMPTS = 40;

    /**
     * Polls until the schematic file has stopped growing (same size across two ticks),
     * then appends the chisel data trailer.
     */
    private void scheduleTrailerWrite(File destination, Map<BlockVector3, ChiselType> relative) {
        // -1 never equals a file length, so the first check can never count as settled.
        scheduleTrailerWriteAttempt(destination, relative, -1L, 0);
    }

    private void scheduleTrailerWriteAttempt(File destination, Map<BlockVector3, ChiselType> relative,
                                             long previousSize, int attempt) {
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            long currentSize = destination.length();
            // Settling needs two equal, non-zero readings one tick apart; attempt 0 only takes the
            // first reading.
            boolean settled = attempt > 0 && currentSize == previousSize && currentSize > 0;
            if (settled) {
                try {
                    ChiselSchematicTrailer.write(destination, relative);
                } catch (IOException e) {
                    plugin.getLogger().warning("Could not attach chisel data to schematic "
                            + destination.getName() + ": " + e.getMessage());
                }
                return;
            }
            if (attempt >= MAX_APPEND_ATTEMPTS) {
                plugin.getLogger().warning("Gave up attaching chisel data to schematic "
                        + destination.getName() + " - the file never settled");
                return;
            }
            scheduleTrailerWriteAttempt(destination, relative, currentSize, attempt + 1);
        }, 1L);
    }

    private Map<BlockVector3, ChiselType> resolveEmbeddedChiselData(Clipboard clipboard, Actor actor) {
        Map<BlockVector3, ChiselType> cached = schematicRegistry.get(clipboard);
        if (cached != null) {
            return cached;
        }
        // An empty result is cached as well, so a clipboard without a trailer is not read again on
        // later pastes.
        Map<BlockVector3, ChiselType> parsed = Map.of();
        try {
            ClipboardHolder holder = WorldEdit.getInstance().getSessionManager().get(actor).getClipboard();
            if (holder instanceof URIClipboardHolder uriHolder) {
                URI uri = uriHolder.getURI(clipboard);
                if (uri != null) {
                    parsed = ChiselSchematicTrailer.read(new File(uri)).orElse(Map.of());
                }
            }
        } catch (EmptyClipboardException | IllegalArgumentException ignored) {
            // No clipboard, or a URI that is not a file: nothing embedded.
        }
        schematicRegistry.put(clipboard, parsed);
        return parsed;
    }

    private Transform resolveTransform(Actor actor) {
        try {
            // Without a clipboard, positions are carried over untransformed.
            return WorldEdit.getInstance().getSessionManager().get(actor).getClipboard().getTransform();
        } catch (EmptyClipboardException ignored) {
            return new Identity();
        }
    }
}
