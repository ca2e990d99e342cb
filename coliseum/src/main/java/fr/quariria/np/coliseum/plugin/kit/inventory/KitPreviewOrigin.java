package fr.quariria.np.coliseum.plugin.kit.inventory;

/**
 * The view a kit preview was opened from, so the back button returns to it.
 */
public enum KitPreviewOrigin {
    /**
     * Each constant needs a matching case in KitPreviewInventory.onBack.
     */
    ARENA_KITS,
    PLAYER_SELECT
}
