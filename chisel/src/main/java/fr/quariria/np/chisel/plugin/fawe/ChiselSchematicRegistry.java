package fr.quariria.np.chisel.plugin.fawe;

import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;

import fr.quariria.np.core.chisel.ChiselType;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Small bounded {@link IdentityHashMap} caching relative chisel data per
 * {@link Clipboard} instance. Wiped wholesale on overflow rather than LRU-evicted.
 */
class ChiselSchematicRegistry {

    private static final int MAX_ENTRIES = 64;

    /**
     * Identity keys: two clipboards with equal content still get separate entries. The map is
     * synchronized because callers may use it from several threads.
     */
    private final Map<Clipboard, Map<BlockVector3, ChiselType>> byClipboard =
            Collections.synchronizedMap(new IdentityHashMap<>());

    Map<BlockVector3, ChiselType> get(Clipboard clipboard) {
        return byClipboard.get(clipboard);
    }

    void put(Clipboard clipboard, Map<BlockVector3, ChiselType> relativeChiselData) {
        // The check runs before the put, so the map can reach 65 entries. The next put clears it
        // and leaves 1.
        if (byClipboard.size() > MAX_ENTRIES) {
            byClipboard.clear();
        }
        byClipboard.put(clipboard, relativeChiselData);
    }
}
