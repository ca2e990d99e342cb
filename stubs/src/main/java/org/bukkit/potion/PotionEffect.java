// Stand-in for the Paper API (stubs/): an effect with its duration in ticks (-1 = infinite).
package org.bukkit.potion;

/**
 * Bukkit rejects a null type; this stub checks nothing and keeps no icon flag.
 */
public class PotionEffect {

    public static final int INFINITE_DURATION = -1;

    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean particles;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean isAmbient() {
        return ambient;
    }

    public boolean hasParticles() {
        return particles;
    }

    public boolean isInfinite() {
        return duration == INFINITE_DURATION;
    }

    /**
     * The same effect with another remaining duration.
     */
    public PotionEffect withDuration(int duration) {
        return new PotionEffect(type, duration, amplifier, ambient, particles);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PotionEffect e && e.type == type && e.duration == duration && e.amplifier == amplifier
                && e.ambient == ambient && e.particles == particles;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, duration, amplifier);
    }

    @Override
    public String toString() {
        // Bukkit marks an ambient effect with parentheses here; this stub does not.
        return type + ":" + duration + "t-x" + amplifier;
    }
}
