/*
 * Lays out a crafting-station GUI: a title, a slot count, two preview flags, its sounds and a map
 * of named items.
 */
package fr.quariria.np.core.mmoitems.craftingstation.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CraftingStationLayout {
    private String name;
    /**
     * A plain int, so it reads as 0 when not set.
     */
    private int slots;
    @JsonProperty("enable_right_click_preview")
    private boolean enableRightClickPreview;
    @JsonProperty("force_preview_on_click")
    private boolean forcePreviewOnClick;
    private CraftingStationSound sound;
    private Map<String, CraftingStationItem> items;
}
