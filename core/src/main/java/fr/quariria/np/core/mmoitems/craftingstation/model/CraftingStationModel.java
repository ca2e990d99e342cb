/*
 * Models one crafting station: a name, a queue limit, recipes keyed by id, and two GUI layouts of
 * the same type, the main one and the preview one. Each station maps to its own YAML file named
 * after fileName.
 */
package fr.quariria.np.core.mmoitems.craftingstation.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.AbstractEntityModel;

import java.nio.file.Path;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CraftingStationModel extends AbstractEntityModel {

    /**
     * Left out of the data; set it before getFilePath, or the path ends in "null.yml".
     */
    @JsonIgnore
    private String fileName;
    private String name;
    @JsonProperty("max-queue-size")
    private int maxQueueSize;
    private Map<String, CraftingStationRecipesModel> recipes;
    @JsonProperty("gui-layout")
    private CraftingStationLayout guiLayout;
    @JsonProperty("preview-gui-layout")
    private CraftingStationLayout previewGuiLayout;


    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "crafting-stations", getFileName() + ".yml");
    }
}
