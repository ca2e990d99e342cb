package fr.quariria.np.core.mmocore.gui.attributesview;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.mmocore.attributes.AttributesEnum;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.bukkit.Material;

/**
 * Model for a single item element displayed within the AttributesView GUI.
 */
@NoArgsConstructor
@Accessors(fluent = false, chain = true)
public class AttributesViewElementModel {
	
	/**
	 * Fields stay null when their key is absent from the file.
	 */
	private @Getter List<Integer> slots; 
	private @Getter String function;
	private @Getter Material item;
	/**
	 * Read from and written to the hyphenated key custom-model-data.
	 */
	@JsonProperty("custom-model-data") private @Getter Double customModelData;
	private @Getter String name;
	private @Getter List<String> lore;
	
	/**
	 * Never read from or written to the file. It is only set in code through setAttributesEnum.
	 */
	@JsonIgnore private @Getter AttributesEnum attributesEnum;
	
	/**
	 * Sets the list of inventory slots (positions) where this item will be displayed.
	 * 
	 * @param slots The list of slot indices (e.g., [10, 11, 12]).
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewElementModel setSlots(List<Integer> slots) {
		// The caller's list is kept as is, so later changes to it show here.
		this.slots = slots;
		return this;
	}
	
	/**
	 * Sets the special function associated with the item.
	 * 
	 * @param function The function string.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewElementModel setFunction(String function) {
		this.function = function;
		return this;
	}
	
	/**
	 * Sets the Bukkit Material for the item in the GUI.
	 * 
	 * @param item The Material enum value.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewElementModel setItem(Material item) {
		this.item = item;
		return this;
	}
	
	/**
	 * Sets the custom model data value for the item.
	 * 
	 * @param customModelData The custom model data.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewElementModel setCustomModelData(Double customModelData) {
		this.customModelData = customModelData;
		return this;
	}
	
	/**
	 * Sets the display name of the item in the GUI.
	 * 
	 * @param name The item name string.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewElementModel setName(String name) {
		this.name = name;
		return this;
	}
	
	/**
	 * Sets the lore (description lines) of the item.
	 * 
	 * @param lore The list of lore strings.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewElementModel setLore(List<String> lore) {
		// The list is stored without copying, like the other setters.
		this.lore = lore;
		return this;
	}
	
	/**
	 * Sets the corresponding AttributesEnum value for this item.
	 * 
	 * @param attributesEnum The enum value.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewElementModel setAttributesEnum(AttributesEnum attributesEnum) {
		// This has no effect on the file contents because the field is excluded from JSON.
		this.attributesEnum = attributesEnum;
		return this;
	}
}
