// Stand-in (stubs/) for WorldGuard: a region with its flag values.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.Flag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProtectedRegion {

    private final String id;
    private final Map<Flag<?>, Object> flags = new ConcurrentHashMap<>();

    public ProtectedRegion(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <V> V getFlag(Flag<V> flag) {
        return (V) flags.get(flag);
    }

    /**
     * A null value clears the flag.
     */
    public <V> void setFlag(Flag<V> flag, V value) {
        if (value == null) {
            flags.remove(flag);
        } else {
            flags.put(flag, value);
        }
    }
}
