// Stand-in for the Paper API (stubs/): the armour trim materials, one per line.
package org.bukkit.inventory.meta.trim;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public interface TrimMaterial extends Keyed {

    /**
     * Every material by key, as Registry.TRIM_MATERIAL holds them.
     */
    Map<NamespacedKey, TrimMaterial> VALUES = values(
            "amethyst",
            "copper",
            "diamond",
            "emerald",
            "gold",
            "iron",
            "lapis",
            "netherite",
            "quartz",
            "redstone",
            "resin"
    );

    private static Map<NamespacedKey, TrimMaterial> values(String... names) {
        Map<NamespacedKey, TrimMaterial> map = new LinkedHashMap<>();
        for (String name : names) {
            NamespacedKey key = NamespacedKey.minecraft(name);
            map.put(key, () -> key);
        }
        return map;
    }
}
