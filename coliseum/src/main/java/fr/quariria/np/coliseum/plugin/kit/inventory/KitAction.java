package fr.quariria.np.coliseum.plugin.kit.inventory;

/**
 * Actions stamped on the buttons of the kit GUIs ({@link KitEditInventory}/{@link KitListInventory}).
 */
public enum KitAction {
    /**
     * Written onto buttons by name() and matched against that tag, so a constant's name is its
     * stored value.
     */
    CREATE,
    DELETE,
    RENAME,
    BACK,
    OPEN_ICON,
    OPEN_EFFECTS,
    SET_CONTENTS,
    CYCLE_TRIM_PATTERN
}
