// Stand-in for the Paper API (stubs/): the slots an item is held or worn in, one per line.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND,
    FEET,
    LEGS,
    CHEST,
    HEAD,
    ;
}
