// Stand-in for the Paper API (stubs/): something named by a namespaced key.
package org.bukkit;

public interface Keyed {

    NamespacedKey getKey();
}
