/*
 * Root of the MMOInventory configuration, a tree of plain holders bound through Jackson
 * annotations; kebab-case keys reach camel-case fields through @JsonProperty, and each nested
 * section has its own model class.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.AbstractEntityModel;

import java.nio.file.Path;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigModel extends AbstractEntityModel {
    /**
     * Returns the relative two-segment path MMOInventory/config.yml with no base directory, so
     * whatever uses it has to resolve it against one.
     */
    @Override
    public Path getFilePath() {
        return Path.of("MMOInventory", "config.yml");
    }

    @JsonProperty("update-notify")
    private Boolean updateNotify;

    @JsonProperty("auto-save")
    private ConfigAutoSave autoSave;

    private Boolean debug;
    private ConfigMysql mysql;
    @JsonProperty("inventory-slots")
    private Integer inventorySlots;

    @JsonProperty("no-custom-inventory")
    private Boolean noCustomInventory;

    @JsonProperty("disable-equiping-stacked-items")
    private Boolean disableEquipingStackedItems;

    @JsonProperty("drop-on-death")
    private Boolean dropOnDeath;

    /**
     * The level and class module names are kept as raw strings, and nothing here checks them.
     */
    @JsonProperty("level-module")
    private String levelModule;

    @JsonProperty("class-module")
    private String classModule;

    @JsonProperty("generate-oraxen-files")
    private Boolean generateOraxenFiles;

    @JsonProperty("inventory-button")
    private ConfigInventoryButton inventoryButton;

    @JsonProperty("resource-pack")
    private ConfigResourcePack resourcePack;
}
