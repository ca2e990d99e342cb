/*
 * Describes one inventory item entry (material, model data, name, slot, restrictions and lore)
 * with setters that return the instance for chaining.
 */
package fr.quariria.np.core.mmoinventory.items.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.CustomItemResourcePack;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class ItemsDataModel {
    private String type;
    private Material material;
    /**
     * Jackson reads and writes this field under the hyphenated key custom-model-data.
     */
    @JsonProperty("custom-model-data")
    private Integer customModelData;
    private String name;
    private Integer slot;
    private List<ItemRestrictionModel> restrictions;
    private List<String> lore;

    /**
     * A null pack leaves every field null; otherwise only the model data, cast to int, and the
     * material are copied.
     */
    public ItemsDataModel(final CustomItemResourcePack customItemResourcePack) {
        if (customItemResourcePack == null) return;
        this.customModelData = (int) customItemResourcePack.getCustomModelData();
        this.material = customItemResourcePack.getMaterial();
    }
}
