package fr.quariria.np.coliseum.plugin.mob.data;

/**
 * How a custom mob behaves.
 */
public enum MobAiMode {
    DEFAULT,
    NO_AI,
    PLAYER_HOSTILE
}
