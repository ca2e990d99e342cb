/*
 * Describes an item's look: its material, display name, lore lines and custom model data, each of
 * which may be null.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigInventoryItem {
    private Material material;
    private String name;
    private List<String> lore;

    /**
     * Binds the kebab-case key custom-model-data to this camel-case field.
     */
    @JsonProperty("custom-model-data")
    private Integer customModelData;
}
