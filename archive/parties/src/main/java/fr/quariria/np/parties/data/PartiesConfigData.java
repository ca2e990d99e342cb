/*
 * Holds the parties GUI configuration: a map from each GUI element type to the item that draws it.
 * The constructor fills in defaults for every element it lists. The getters generated by the
 * annotation expose the map to the plugin's inventory item lookup.
 */
package fr.quariria.np.parties.data;

import fr.quariria.np.core.utils.CustomItemResourcePack;
import fr.quariria.np.core.utils.YamlComment;
import fr.quariria.np.parties.inventory.PartiesItemConfigType;
import fr.quariria.pluginCore.data.AbstractModuleData;
import fr.quariria.pluginCore.inventory.InventoryItemConfig;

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
    inventoryItems.put(
        PartiesItemConfigType.PARTY_LIST,
        new InventoryItemConfig(CustomItemResourcePack.NP_LIST)
    );
    inventoryItems.put(
        PartiesItemConfigType.PARTY_CREATE,
        new InventoryItemConfig(CustomItemResourcePack.NP_ACTION_PLUS)
    );
    inventoryItems.put(
        PartiesItemConfigType.PARTY_INVITE,
        new InventoryItemConfig(CustomItemResourcePack.NP_PARTY_INVITE)
    );
    inventoryItems.put(
        PartiesItemConfigType.PARTY_LEAVE,
        new InventoryItemConfig(CustomItemResourcePack.NP_LEAVE)
    );
    // The disband variant of the leave button reuses the leave resource, so both buttons look the
    // same unless the configuration changes one of them.
    inventoryItems.put(
        PartiesItemConfigType.PARTY_LEAVE_DISBAND,
        new InventoryItemConfig(CustomItemResourcePack.NP_LEAVE)
    );
    // Player-head entries get a plain head with custom model data 0 instead of a resource-pack
    // item, presumably so a player skin can be applied later.
    inventoryItems.put(
        PartiesItemConfigType.PARTY_LIST_ITEM,
        new InventoryItemConfig()
            .setMaterial(Material.PLAYER_HEAD)
            .setCustomModelData(0)
    );
    inventoryItems.put(
        PartiesItemConfigType.PARTY_MEMBER,
        new InventoryItemConfig()
            .setMaterial(Material.PLAYER_HEAD)
            .setCustomModelData(0)
    );
  }

}
