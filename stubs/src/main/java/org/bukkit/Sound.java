// Stand-in for the Paper API (stubs/): the sounds the suite plays, one per line.
package org.bukkit;

public enum Sound {
    BLOCK_ENDER_CHEST_CLOSE,
    BLOCK_ENDER_CHEST_OPEN,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_VILLAGER_NO,
    UI_STONECUTTER_TAKE_RESULT,
    ENTITY_ITEM_BREAK,
    ;
}
