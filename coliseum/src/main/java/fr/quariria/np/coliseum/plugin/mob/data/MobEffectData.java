package fr.quariria.np.coliseum.plugin.mob.data;

import fr.quariria.np.core.utils.YamlComment;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.potion.PotionEffectType;

/**
 * A potion effect stored by its key, amplifier, duration and particle visibility.
 *
 * <p>{@link #resolveType()} falls back to regeneration for an unknown key.
 */
@Getter
@Setter
@Accessors(chain = true)
public class MobEffectData {

    @YamlComment("Potion effect id, e.g. minecraft:regeneration")
    private String effectKey = PotionEffectType.REGENERATION.getKey().toString();
    @YamlComment("Effect amplifier, 0 = level I")
    private int amplifier = 0;
    @YamlComment("Duration in ticks (20 per second), -1 = infinite")
    private int duration = -1;
    @YamlComment("Whether particles are shown for this effect")
    private boolean particlesVisible = true;

    /** @return the effect type this entry stores, or regeneration if the key no longer resolves. */
    public PotionEffectType resolveType() {
        // fromString yields null for text that is not a valid key, so a malformed key and an
        // unregistered key both end in the regeneration fallback.
        NamespacedKey key = NamespacedKey.fromString(effectKey);
        PotionEffectType type = key == null ? null : Registry.EFFECT.get(key);
        // The fallback is not written back, so effectKey keeps the unknown value.
        return type != null ? type : PotionEffectType.REGENERATION;
    }

    /** Points this entry at a different effect type, in place. */
    public MobEffectData applyType(PotionEffectType type) {
        // Stores the full namespaced key, the same form the default value uses.
        this.effectKey = type.getKey().toString();
        return this;
    }

}
