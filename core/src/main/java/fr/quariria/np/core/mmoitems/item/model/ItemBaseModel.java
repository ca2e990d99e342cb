/*
 * Holds the base section of an item definition, which is written by ModelSerializer as a whole,
 * with hyphenated YAML keys set through JsonProperty. Setters return this, so values can be
 * chained when building an item. Six of the seven disable flags start true, so an item blocks
 * crafting, smelting, smithing, enchanting, repairing and interaction unless told otherwise.
 * Elements are stored keyed by ElementEnum but are written out only through getElementString,
 * which lower-cases the keys.
 */
package fr.quariria.np.core.mmoitems.item.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.mmocore.attributes.AttributesEnum;
import fr.quariria.np.core.mmoitems.itemtier.ItemTierEnum;
import fr.quariria.np.core.utils.SerializeAsFlatMap;
import fr.quariria.np.core.utils.serializer.EnumSerializer;
import fr.quariria.np.core.utils.serializer.ModelSerializer;
import fr.quariria.np.core.utils.stats.ElementEnum;
import fr.quariria.np.core.utils.stats.RestoreStatsEnum;
import fr.quariria.np.core.utils.stats.StatsType;
import fr.quariria.np.core.utils.stats.StatsValueModel;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

import tools.jackson.databind.annotation.JsonSerialize;

@Getter
@Setter
@Accessors(chain = true)
@JsonSerialize(using = ModelSerializer.class)
public class ItemBaseModel {
  private Material material;
  private String name;
  private List<String> lore;
  @JsonProperty("required-class")
  private List<String> requiredClass;
  @JsonSerialize(using = EnumSerializer.class)
  private ItemTierEnum tier;
  @JsonProperty("custom-model-data")
  private Double customModelData;
  @JsonProperty("displayed-type")
  private String displayedType;
  @JsonProperty("disable-crafting")
  private Boolean disableCrafting = true;
  @JsonProperty("disable-smelting")
  private Boolean disableSmelting = true;
  @JsonProperty("disable-smithing")
  private Boolean disableSmithing = true;
  @JsonProperty("disable-enchanting")
  private Boolean disableEnchanting = true;
  @JsonProperty("disable-repairing")
  private Boolean disableRepairing = true;
  @JsonProperty("disable-interaction")
  private Boolean disableInteraction = true;
  /**
   * Unlike the other disable flags, this one has no default, so it stays null until it is set.
   */
  @JsonProperty("disable-right-click-consume")
  private Boolean disableRightClickConsume;
  @JsonProperty("item-cooldown")
  private Double itemCooldown;

  @SerializeAsFlatMap
  private Map<StatsType, StatsValueModel> stats;
  @JsonProperty("required-level")
  private Double requiredLevel;
  private Map<String, Map<String,List<String>>> crafting;
  @SerializeAsFlatMap
  private Map<String, Object> customData;
  @JsonProperty("attack-speed")
  private Double attackSpeed;
  @JsonProperty("attack-damage")
  private Double attackDamage;
  /**
   * This is a primitive, so unlike the Boolean flags it can never be null; it starts false.
   */
  @JsonProperty("can-identify")
  private boolean canIdentify = false;

  @SerializeAsFlatMap
  private Map<RestoreStatsEnum, StatsValueModel> restoreStats;
  @SerializeAsFlatMap(keyMethod = "getAdditionalName")
  private Map<AttributesEnum, StatsValueModel> attributesStats;

  // Serialized under "element" with lower-cased element names as keys
  @JsonProperty("element")
  public Map<String, ItemElementModel> getElementString() {
    // Returns null rather than an empty map when no elements are set.
    if(elements == null) return null;
    // Each enum name is lower-cased with the root locale, so a name such as ABC becomes abc
    // whatever the system locale is. toMap throws IllegalStateException if two keys collide.
    return elements.entrySet().stream()
        .collect(Collectors.toMap(
            e -> e.getKey().name().toLowerCase(Locale.ROOT),
            Map.Entry::getValue
        ));
  }
  /**
   * Jackson ignores this field, so the map is written once, under element, through
   * getElementString rather than under its own name.
   */
  @JsonIgnore
  private Map<ElementEnum, ItemElementModel> elements;


}
