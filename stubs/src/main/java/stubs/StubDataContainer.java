// Stand-in for the Paper API (stubs/): a persistent data container kept as a map.
package stubs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class StubDataContainer implements PersistentDataContainer {

    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    @Override
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        values.put(key, value);
    }

    @Override
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        Object value = values.get(key);
        // A stored value of another type gives null here, whereas Paper throws
        // IllegalArgumentException when the stored tag does not match the requested type.
        return type.getComplexType().isInstance(value) ? type.getComplexType().cast(value) : null;
    }

    @Override
    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return get(key, type) != null;
    }

    @Override
    public void remove(NamespacedKey key) {
        values.remove(key);
    }

    boolean isEmpty() {
        return values.isEmpty();
    }

    StubDataContainer copy() {
        StubDataContainer copy = new StubDataContainer();
        copy.values.putAll(values);
        return copy;
    }

    Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key.toString(), value));
        return map;
    }

    static StubDataContainer deserialize(Map<String, Object> map) {
        StubDataContainer container = new StubDataContainer();
        map.forEach((key, value) -> container.values.put(NamespacedKey.fromString(key), value));
        return container;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StubDataContainer other && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
