package fr.quariria.np.coliseum.plugin.mob.field;

/** The editor screens of a custom mob, one per group of {@link MobField}s. */
public enum MobScreen {

    IDENTITY,
    STATS,
    EQUIPMENT,
    SPECIFIC,
    /**
     * Holds both hands' weapon fields; each hand's cloud gets its own screen below.
     */
    WEAPON,

    /** The mob's ground cloud. */
    GROUND_EFFECTS,

    /** The cloud of the main-hand weapon. */
    MAIN_WEAPON_EFFECTS,

    /** The cloud of the off-hand weapon. */
    OFF_WEAPON_EFFECTS,
}
