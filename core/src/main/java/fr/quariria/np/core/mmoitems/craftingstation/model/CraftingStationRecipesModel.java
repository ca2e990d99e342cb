/*
 * One recipe of a crafting station: the output item, crafting time, options, and lists of
 * conditions, ingredients and triggers built from shared project models.
 */
package fr.quariria.np.core.mmoitems.craftingstation.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.model.GlobalCondition;
import fr.quariria.np.core.utils.model.GlobalStringItem;
import fr.quariria.np.core.utils.trigger.TriggerModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CraftingStationRecipesModel {
    private GlobalStringItem output;
    @JsonProperty("crafting-time")
    private int craftingTime;
    private CraftingOptions options;
    private List<GlobalCondition> conditions;
    private List<GlobalStringItem> ingredients;
    private List<TriggerModel> triggers;
}
