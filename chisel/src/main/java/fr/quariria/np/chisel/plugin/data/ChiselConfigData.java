/*
 * Holds the chisel module's settings, loaded and saved by ChiselConfigManager, with a default for
 * each field: the GUI item configs, the Chisel Tool recipe and the tool's durability. Lombok
 * generates getters and chaining setters that return this object.
 */
package fr.quariria.np.chisel.plugin.data;

import fr.quariria.core.plugin.craft.CraftConfig;
import fr.quariria.core.plugin.craft.CraftIngredient;
import fr.quariria.core.plugin.craft.CraftType;
import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.np.chisel.plugin.inventory.ChiselToolItemConfigType;
import fr.quariria.np.core.utils.YamlComment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class ChiselConfigData extends AbstractModuleData<Integer> {

    /**
     * Copied into a LinkedHashMap so the map stays mutable and keeps insertion order; the default
     * holds only the TOOL item, an iron hoe with custom model data 0.
     */
    @YamlComment({
            "Customize items used by the Chisel Tool GUI",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<ChiselToolItemConfigType, InventoryItemConfig> inventoryItems = new LinkedHashMap<>(Map.of(
            ChiselToolItemConfigType.TOOL,
                new InventoryItemConfig().setCustomModelData(0F).setMaterial(Material.IRON_HOE)
    ));

    /**
     * The default recipe is shapeless: one iron ingot and four stone.
     */
    @YamlComment("Craft recipe used to obtain the Chisel Tool")
    private CraftConfig chiselToolCraft = new CraftConfig(
            CraftType.SHAPELESS,
            List.of(
                    new CraftIngredient(Material.IRON_INGOT, 1),
                    new CraftIngredient(Material.STONE, 4)
            )
    );

    @YamlComment("Durability of the Chisel Tool (amount of chiseled blocks before it breaks). Set to 0 or less for unbreakable")
    private int chiselToolDurability = 255;

}
