package fr.quariria.np.core.utils.stats;

/**
 * Restore stats of consumables, keyed by their stat id.
 */
public enum RestoreStatsEnum {
    RESTORE_HEALTH,
    RESTORE_MANA
}
