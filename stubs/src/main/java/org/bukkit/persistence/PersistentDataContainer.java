// Stand-in for the Paper API (stubs/): typed values keyed by NamespacedKey, implemented by
// stubs.StubDataContainer.
package org.bukkit.persistence;

import java.util.Set;

import org.bukkit.NamespacedKey;

public interface PersistentDataContainer {

    <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value);

    <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type);

    <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type);

    void remove(NamespacedKey key);
}
