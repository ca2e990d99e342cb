/*
 * Material and custom model data for one menu item, with chainable setters; values are either
 * copied from a resource-pack entry or left as a null material and model data 0 by the no-arg
 * constructor.
 */
package fr.quariria.core.plugin.inventory;

import fr.quariria.np.core.utils.CustomItemResourcePack;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class InventoryItemConfig {
    private Material material;
    private float customModelData;

    public InventoryItemConfig(CustomItemResourcePack customItemResourcePack) {
        this.material = customItemResourcePack.getMaterial();
        this.customModelData = customItemResourcePack.getCustomModelData();
    }

    public InventoryItemConfig() {
    }
}
