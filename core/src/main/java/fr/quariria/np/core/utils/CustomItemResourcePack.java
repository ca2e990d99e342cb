/*
 * Names each interface icon and inventory-slot model of the resource pack and pairs it with the
 * paper item and the custom model data value that selects it. Lombok getters expose both.
 */
package fr.quariria.np.core.utils;

import lombok.Getter;

import org.bukkit.Material;

/**
 * Item models of the resource pack: the carrier material and the custom model data that selects
 * the model.
 */
@Getter
public enum CustomItemResourcePack {
    /**
     * Navigation icons come in pairs, and each _OFF entry takes the number after its active entry.
     */
    NP_PREVIOUS_PAGE(Material.PAPER, 1000),
    NP_PREVIOUS_PAGE_OFF(Material.PAPER, 1001),
    NP_NEXT_PAGE(Material.PAPER, 1002),
    NP_NEXT_PAGE_OFF(Material.PAPER, 1003),
    NP_NAVIGATE_UP(Material.PAPER, 1004),
    NP_NAVIGATE_UP_OFF(Material.PAPER, 1005),
    NP_NAVIGATE_DOWN(Material.PAPER, 1006),
    NP_NAVIGATE_DOWN_OFF(Material.PAPER, 1007),
    NP_ACTION_LOCK(Material.PAPER, 1008),
    NP_ACTION_PLUS(Material.PAPER, 1009),
    NP_LIST(Material.PAPER, 1010),
    NP_PARTY_INVITE(Material.PAPER, 1011),
    NP_LEAVE(Material.PAPER, 1012),
    /**
     * Inventory-slot models start a separate block at 1100.
     */
    MMOINVENTORY_HELMET(Material.PAPER, 1100),
    MMOINVENTORY_CHESTPLATE(Material.PAPER, 1101),
    MMOINVENTORY_LEGGINGS(Material.PAPER, 1102),
    MMOINVENTORY_BOOT(Material.PAPER, 1103),
    MMOINVENTORY_WEAPON(Material.PAPER, 1104),
    MMOINVENTORY_RING(Material.PAPER, 1105),
    MMOINVENTORY_AMULET(Material.PAPER, 1106),
    MMOINVENTORY_BRACELET(Material.PAPER, 1107),
    MMOINVENTORY_GLOVES(Material.PAPER, 1108),
    MMOINVENTORY_ARTIFACT(Material.PAPER, 1109);

    private final Material material;
    /**
     * This is stored as a float although every value given is a whole number; 1000 becomes
     * 1000.0f.
     */
    private final float customModelData;

    CustomItemResourcePack(Material material, float customModelData) {
        this.material = material;
        this.customModelData = customModelData;
    }
}
