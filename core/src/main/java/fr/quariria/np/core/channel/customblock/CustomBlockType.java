package fr.quariria.np.core.channel.customblock;

/**
 * A custom block kind: the namespace of the plugin that owns it (e.g. "chisel") and its id there.
 */
public record CustomBlockType(String namespace, String id) {

    @Override
    public String toString() {
        return namespace + ":" + id;
    }
}
