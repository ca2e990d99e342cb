// Stand-in for the Paper API (stubs/): the damage types the suite deals, one per line.
package org.bukkit.damage;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public interface DamageType extends Keyed {

    DamageType THROWN = () -> NamespacedKey.minecraft("thrown");
    DamageType FIREWORKS = () -> NamespacedKey.minecraft("fireworks");
    DamageType EXPLOSION = () -> NamespacedKey.minecraft("explosion");
}
