// Stand-in for the Paper API (stubs/): base potion types and the effects they give, one per line.
package org.bukkit.potion;

import java.util.List;

public enum PotionType {
    WATER(List.of()),
    REGENERATION(List.of(new PotionEffect(PotionEffectType.REGENERATION, 900, 0))),
    SWIFTNESS(List.of(new PotionEffect(PotionEffectType.SPEED, 3600, 0))),
    POISON(List.of(new PotionEffect(PotionEffectType.POISON, 900, 0))),
    HARMING(List.of(new PotionEffect(PotionEffectType.INSTANT_DAMAGE, 1, 0))),
    HEALING(List.of(new PotionEffect(PotionEffectType.INSTANT_HEALTH, 1, 0))),
    SLOWNESS(List.of(new PotionEffect(PotionEffectType.SLOWNESS, 1800, 0))),
    WEAKNESS(List.of(new PotionEffect(PotionEffectType.WEAKNESS, 1800, 0))),
    /**
     * Only these eight exist here, with no long or strong forms, unlike Bukkit's enum.
     */
    ;

    private final List<PotionEffect> effects;

    PotionType(List<PotionEffect> effects) {
        this.effects = effects;
    }

    public List<PotionEffect> getPotionEffects() {
        return effects;
    }
}
