// Stand-in for the Paper API (stubs/): the attributes, one per line, with their default value.
package org.bukkit.attribute;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

/**
 * Nineteen constants, each an anonymous object with a minecraft key; Paper attributes beyond
 * these, such as luck, are absent.
 */
public interface Attribute extends Keyed {

    Attribute MAX_HEALTH = of("max_health", 20);
    Attribute FOLLOW_RANGE = of("follow_range", 32);
    Attribute KNOCKBACK_RESISTANCE = of("knockback_resistance", 0);
    Attribute MOVEMENT_SPEED = of("movement_speed", 0.7);
    Attribute ATTACK_DAMAGE = of("attack_damage", 2);
    Attribute ATTACK_KNOCKBACK = of("attack_knockback", 0);
    Attribute ATTACK_SPEED = of("attack_speed", 4);
    Attribute ARMOR = of("armor", 0);
    Attribute ARMOR_TOUGHNESS = of("armor_toughness", 0);
    Attribute FALL_DAMAGE_MULTIPLIER = of("fall_damage_multiplier", 1);
    Attribute STEP_HEIGHT = of("step_height", 0.6);
    Attribute GRAVITY = of("gravity", 0.08);
    Attribute JUMP_STRENGTH = of("jump_strength", 0.42);
    Attribute SAFE_FALL_DISTANCE = of("safe_fall_distance", 3);
    Attribute BURNING_TIME = of("burning_time", 1);
    Attribute EXPLOSION_KNOCKBACK_RESISTANCE = of("explosion_knockback_resistance", 0);
    Attribute SNEAKING_SPEED = of("sneaking_speed", 0.3);
    Attribute SPAWN_REINFORCEMENTS = of("spawn_reinforcements", 0);
    Attribute SCALE = of("scale", 1);

    /**
     * The base value a new entity starts with.
     */
    double getDefaultValue();

    private static Attribute of(String name, double defaultValue) {
        NamespacedKey key = NamespacedKey.minecraft(name);
        return new Attribute() {
            @Override
            public NamespacedKey getKey() {
                return key;
            }

            @Override
            public double getDefaultValue() {
                return defaultValue;
            }

            @Override
            public String toString() {
                return key.toString();
            }
        };
    }
}
