// Stand-in for the Paper API (stubs/): the keyed game values the suite looks up or lists.
package org.bukkit;

import java.util.Iterator;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.inventory.meta.trim.TrimMaterial;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.potion.PotionEffectType;

/**
 * Each registry here reads a VALUES map of a stub class, not the server's registries.
 */
public interface Registry<T extends Keyed> extends Iterable<T> {

    Registry<TrimPattern> TRIM_PATTERN = of(TrimPattern.VALUES);
    Registry<TrimMaterial> TRIM_MATERIAL = of(TrimMaterial.VALUES);
    Registry<PotionEffectType> EFFECT = of(PotionEffectType.VALUES);

    T get(NamespacedKey key);

    Stream<T> stream();

    private static <T extends Keyed> Registry<T> of(Map<NamespacedKey, T> values) {
        return new Registry<>() {
            @Override
            public T get(NamespacedKey key) {
                return values.get(key);
            }

            @Override
            public Stream<T> stream() {
                return values.values().stream();
            }

            @Override
            public Iterator<T> iterator() {
                return values.values().iterator();
            }
        };
    }
}
