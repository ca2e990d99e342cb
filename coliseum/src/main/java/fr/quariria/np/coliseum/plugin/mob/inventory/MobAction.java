package fr.quariria.np.coliseum.plugin.mob.inventory;

/** 
 * @description Énumération de toutes les actions disponibles dans les menus d'édition des mobs. 
*/

public enum MobAction {
    /**
     * Each constant names one button action, and MobGuiUtils.isAction checks a clicked item
     * against a single constant.
     */
    CREATE,
    DELETE,
    RENAME,
    BACK,
    OPEN_IDENTITY,
    OPEN_STATS,
    OPEN_EQUIPMENT,
    OPEN_EFFECTS,
    OPEN_DROPS,
    OPEN_SPECIFIC,
    OPEN_GROUND_EFFECTS,
    OPEN_WEAPONS,
    OPEN_MAIN_WEAPON_EFFECTS,
    OPEN_OFF_WEAPON_EFFECTS,
    SELECT_TYPE,
    SELECT_MOUNT,
    CLEAR_MOUNT,
    SELECT_MODEL,
    CLEAR_MODEL,
    ADD_DROP,
    DELETE_DROP,
    EDIT_DROP_CHANCE,
    TOGGLE_VANILLA_DROPS
}
