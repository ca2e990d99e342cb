package fr.quariria.np.coliseum.plugin.mob.field;

/**
 * How a {@link MobField} is edited.
 */
public enum MobFieldType {

    /** Free text. */
    TEXT,

    /** Floating-point number. */
    DOUBLE,

    /** Whole number. */
    INT,

    /** Boolean that is flipped rather than typed. */
    TOGGLE,

    /** One value out of a closed set, stepped through in turn. */
    CYCLE
}
