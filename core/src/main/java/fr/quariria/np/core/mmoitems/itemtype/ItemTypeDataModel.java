/*
 * Settings for one item type: display material, unidentified-item look, click and attack handler
 * strings, melee and cooldown options, a parent name and attack damage types, with hyphenated keys
 * bound through JsonProperty.
 */
package fr.quariria.np.core.mmoitems.itemtype;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class ItemTypeDataModel {
    private String name;
    private Material display;
    @JsonProperty("unident-item")
    private ItemTypeUnidentItemModel unidentItem;
    @JsonProperty("on-attack")
    private String onAttack;
    @JsonProperty("on-entity-interact")
    private String onEntityInteract;
    @JsonProperty("on-left-click")
    private String onLeftClick;
    @JsonProperty("on-right-click")
    private String onRightClick;
    /**
     * Boxed Boolean, so an absent value stays null and is not read as false.
     */
    @JsonProperty("disable-melee-attacks")
    private Boolean disableMeleeAttacks;
    @JsonProperty("attack-cooldown-key")
    private String attackCooldownKey;
    private String parent;
    @JsonProperty("attack-damage-types")
    private List<ItemTypeDamageType> attackDamageTypes;
}
