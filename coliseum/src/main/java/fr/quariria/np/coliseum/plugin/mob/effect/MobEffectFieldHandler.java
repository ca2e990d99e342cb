package fr.quariria.np.coliseum.plugin.mob.effect;

import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;

/**
 * Stateless operations on one {@link MobEffectField}.
 */
public final class MobEffectFieldHandler {

    private MobEffectFieldHandler() {}

    /**
     * The value to display for {@code field}, ready to show as-is. Any negative
     * duration is shown as {@code -1}.
     */
    public static String getDisplayValue(MobEffectData effect, MobEffectField field) {
        return switch (field) {
            case AMPLIFIER -> String.valueOf(effect.getAmplifier());
            // Every negative duration shows as "-1", so a stored -20 displays the same as -1,
            // which is what applyInput would store.
            case DURATION -> effect.getDuration() < 0 ? "-1" : String.valueOf(effect.getDuration());
            case PARTICLES -> String.valueOf(effect.isParticlesVisible());
        };
    }

    /** The current value of a {@link MobFieldType#TOGGLE} field. */
    public static boolean getBoolean(MobEffectData effect, MobEffectField field) {
        // Only PARTICLES is a toggle; asking about another field is a caller error, not a false
        // result.
        if (field != MobEffectField.PARTICLES) {
            throw new IllegalArgumentException(field + " is not a toggle field");
        }
        return effect.isParticlesVisible();
    }

    /** Flip a {@link MobFieldType#TOGGLE} field on the given effect. */
    public static void toggle(MobEffectData effect, MobEffectField field) {
        if (field != MobEffectField.PARTICLES) {
            throw new IllegalArgumentException(field + " is not a toggle field");
        }
        effect.setParticlesVisible(!effect.isParticlesVisible());
    }

    /**
     * Parse {@code raw} and apply it. Returns {@code true} when it was accepted,
     * {@code false} when it is not a number, in which case nothing is changed.
     */
    public static boolean applyInput(MobEffectData effect, MobEffectField field, String raw) {
        // Surrounding spaces are dropped before parsing, so " 3 " is accepted as 3; raw itself
        // must not be null.
        String trimmed = raw.trim();
        try {
            switch (field) {
                // The amplifier is pinned to 0..255: input 300 is stored as 255, and -4 as 0.
                case AMPLIFIER -> effect.setAmplifier(clamp(Integer.parseInt(trimmed), 0, 255));
                // Anything below -1 is stored as -1 (e.g. -20 becomes -1); there is no upper
                // bound.
                case DURATION -> effect.setDuration(Math.max(-1, Integer.parseInt(trimmed)));
                // This exception is not caught below, so it reaches the caller instead of
                // returning false.
                case PARTICLES -> throw new IllegalArgumentException(field + " is not a chat-input field");
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Expects min <= max; values outside the range are pinned to the nearer bound.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Built once and only read here, so its values stand for a brand-new effect; writing to it
     * would shift every default.
     */
    private static final MobEffectData DEFAULTS = new MobEffectData();

    /** The value {@code field} has on a brand-new effect. */
    public static String getDefaultDisplayValue(MobEffectField field) {
        return getDisplayValue(DEFAULTS, field);
    }

    /** The initial {@link MobFieldType#TOGGLE} value of {@code field}. */
    public static boolean getDefaultBoolean(MobEffectField field) {
        return getBoolean(DEFAULTS, field);
    }

    /** Put {@code field} back to the value it has on a brand-new effect. */
    public static void resetToDefault(MobEffectData effect, MobEffectField field) {
        switch (field) {
            case AMPLIFIER -> effect.setAmplifier(DEFAULTS.getAmplifier());
            case DURATION -> effect.setDuration(DEFAULTS.getDuration());
            case PARTICLES -> effect.setParticlesVisible(DEFAULTS.isParticlesVisible());
        }
    }
}
