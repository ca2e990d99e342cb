/*
 * Describes one GUI item of a crafting station: material, names, texture, lore, slots and click
 * sound. It nests further CraftingStationItem values for alternate states, so one entry can hold a
 * tree of variants.
 */
package fr.quariria.np.core.mmoitems.craftingstation.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class CraftingStationItem {
    private Material item;
    private String name;
    @JsonProperty("name_multiple")
    private String nameMultiple;
    private String texture;
    private String function;
    @JsonProperty("delay_format")
    private String delayFormat;
    private List<String> lore;
    private List<Integer> slots;
    @JsonProperty("click_sound")
    private String clickSound;
    @JsonProperty("hide_if_no_page")
    private boolean hideIfNoPage;
    /**
     * These self-typed fields make the structure recursive; nesting stops wherever a field is
     * null.
     */
    @JsonProperty("no_page")
    private CraftingStationItem noPage;
    private CraftingStationItem existing;
    private CraftingStationItem none;
    private CraftingStationItem craft;
    private CraftingStationItem upgrade;
}
