package fr.quariria.np.coliseum.plugin.mob.effect;

import fr.quariria.np.coliseum.plugin.mob.field.MobFieldType;

import java.util.Locale;

import lombok.Getter;

/**
 * The editable fields of one {@code MobEffectData}. The editing logic itself
 * lives in {@link MobEffectFieldHandler}.
 */
@Getter
public enum MobEffectField {

    AMPLIFIER(MobFieldType.INT),
    DURATION(MobFieldType.INT),
    PARTICLES(MobFieldType.TOGGLE),
    ;

    private final MobFieldType type;

    MobEffectField(MobFieldType type) {
        this.type = type;
    }

    /** The lower-case, dash-separated slug of this field. */
    public String getId() {
        // Underscores become dashes, so DURATION gives "duration"; Locale.ROOT keeps the slug the
        // same whatever the JVM default locale.
        return name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
