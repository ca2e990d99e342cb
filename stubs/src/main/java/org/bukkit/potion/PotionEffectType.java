// Stand-in for the Paper API (stubs/): the potion effect types, one per line (key and colour).
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

/**
 * In Bukkit this is an abstract class with more members, such as isInstant.
 */
public interface PotionEffectType extends Keyed {

    /**
     * Every type by key, as Registry.EFFECT holds them.
     */
    Map<NamespacedKey, PotionEffectType> VALUES = new LinkedHashMap<>();

    PotionEffectType SPEED = of("speed", 0x33EBFF);
    PotionEffectType SLOWNESS = of("slowness", 0x8BAFE0);
    PotionEffectType HASTE = of("haste", 0xD9C043);
    PotionEffectType STRENGTH = of("strength", 0xFFC700);
    PotionEffectType INSTANT_HEALTH = of("instant_health", 0xF82423);
    PotionEffectType INSTANT_DAMAGE = of("instant_damage", 0xA9656A);
    PotionEffectType JUMP_BOOST = of("jump_boost", 0xFDFF84);
    PotionEffectType REGENERATION = of("regeneration", 0xCD5CAB);
    PotionEffectType RESISTANCE = of("resistance", 0x9146F0);
    PotionEffectType FIRE_RESISTANCE = of("fire_resistance", 0xFF9900);
    PotionEffectType WATER_BREATHING = of("water_breathing", 0x98DAC0);
    PotionEffectType INVISIBILITY = of("invisibility", 0xF6F6F6);
    PotionEffectType NIGHT_VISION = of("night_vision", 0xC2FF66);
    PotionEffectType WEAKNESS = of("weakness", 0x484D48);
    PotionEffectType POISON = of("poison", 0x87A363);
    PotionEffectType WITHER = of("wither", 0x736156);
    PotionEffectType ABSORPTION = of("absorption", 0x2552A5);
    PotionEffectType GLOWING = of("glowing", 0x94A061);
    PotionEffectType LEVITATION = of("levitation", 0xCEFFFF);
    PotionEffectType SLOW_FALLING = of("slow_falling", 0xF3CFB9);

    Color getColor();

    /**
     * Only the twenty types above exist here, so any other key finds nothing in VALUES.
     */
    private static PotionEffectType of(String name, int rgb) {
        NamespacedKey key = NamespacedKey.minecraft(name);
        PotionEffectType type = new PotionEffectType() {
            @Override
            public NamespacedKey getKey() {
                return key;
            }

            @Override
            public Color getColor() {
                return Color.fromRGB(rgb);
            }

            @Override
            public String toString() {
                return key.toString();
            }
        };
        VALUES.put(key, type);
        return type;
    }
}
