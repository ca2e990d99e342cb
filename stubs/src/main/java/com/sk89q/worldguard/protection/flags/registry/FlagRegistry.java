// Stand-in (stubs/) for WorldGuard: the flags by name.
package com.sk89q.worldguard.protection.flags.registry;

import com.sk89q.worldguard.protection.flags.Flag;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlagRegistry implements Iterable<Flag<?>> {

    private final Map<String, Flag<?>> flags = new ConcurrentHashMap<>();

    /**
     * A duplicate name replaces the old flag here, whereas WorldGuard throws
     * FlagConflictException.
     */
    public void register(Flag<?> flag) {
        flags.put(flag.getName().toLowerCase(), flag);
    }

    public Flag<?> get(String name) {
        return flags.get(name.toLowerCase());
    }

    @Override
    public Iterator<Flag<?>> iterator() {
        return flags.values().iterator();
    }
}
