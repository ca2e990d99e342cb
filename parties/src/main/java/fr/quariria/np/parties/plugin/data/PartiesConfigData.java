/*
 * Holds the default GUI item table for the parties module, keyed by PartiesItemConfigType and
 * filled in the constructor. The LinkedHashMap keeps entries in insertion order. The Lombok getter
 * getInventoryItems is what NPPartiesPlugin returns to the base plugin as its inventory item
 * config, and the plugin reads this data under key 0.
 */
package fr.quariria.np.parties.plugin.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.np.core.utils.CustomItemResourcePack;
import fr.quariria.np.core.utils.YamlComment;
import fr.quariria.np.parties.plugin.inventory.PartiesItemConfigType;

import java.util.LinkedHashMap;

import lombok.Getter;

import org.bukkit.Material;

@Getter
public class PartiesConfigData extends AbstractModuleData<Integer> {

    @YamlComment({
            "Customize items used by the Parties GUI",
            "Each entry corresponds to a specific GUI element"
    })
    private final LinkedHashMap<PartiesItemConfigType, InventoryItemConfig> inventoryItems = new LinkedHashMap<>();

    public PartiesConfigData() {

        inventoryItems.put(PartiesItemConfigType.PARTY_LIST, new InventoryItemConfig(CustomItemResourcePack.NP_LIST));
        inventoryItems.put(PartiesItemConfigType.PARTY_CREATE, new InventoryItemConfig(CustomItemResourcePack.NP_ACTION_PLUS));
        inventoryItems.put(PartiesItemConfigType.PARTY_INVITE, new InventoryItemConfig(CustomItemResourcePack.NP_PARTY_INVITE));
        inventoryItems.put(PartiesItemConfigType.PARTY_LEAVE, new InventoryItemConfig(CustomItemResourcePack.NP_LEAVE));
        // Leave and leave-and-disband share the same NP_LEAVE icon and differ only in their key.
        inventoryItems.put(PartiesItemConfigType.PARTY_LEAVE_DISBAND, new InventoryItemConfig(CustomItemResourcePack.NP_LEAVE));

        // Party list rows and member slots are plain PLAYER_HEAD items with custom model data 0
        // rather than resource-pack items.
        inventoryItems.put(PartiesItemConfigType.PARTY_LIST_ITEM, new InventoryItemConfig()
                .setMaterial(Material.PLAYER_HEAD)
                .setCustomModelData(0f));

        inventoryItems.put(PartiesItemConfigType.PARTY_MEMBER, new InventoryItemConfig()
                .setMaterial(Material.PLAYER_HEAD)
                .setCustomModelData(0f));
    }
}
