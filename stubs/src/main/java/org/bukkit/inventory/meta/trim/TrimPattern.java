// Stand-in for the Paper API (stubs/): the armour trim patterns, one per line.
package org.bukkit.inventory.meta.trim;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public interface TrimPattern extends Keyed {

    /**
     * Every pattern by key, as Registry.TRIM_PATTERN holds them.
     */
    Map<NamespacedKey, TrimPattern> VALUES = values(
            "coast",
            "dune",
            "eye",
            "flow",
            "bolt",
            "host",
            "raiser",
            "rib",
            "sentry",
            "shaper",
            "silence",
            "snout",
            "spire",
            "tide",
            "vex",
            "ward",
            "wayfinder",
            "wild"
    );

    private static Map<NamespacedKey, TrimPattern> values(String... names) {
        Map<NamespacedKey, TrimPattern> map = new LinkedHashMap<>();
        for (String name : names) {
            NamespacedKey key = NamespacedKey.minecraft(name);
            map.put(key, () -> key);
        }
        return map;
    }
}
