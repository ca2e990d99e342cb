package fr.quariria.np.core.mmocore.gui.attributesview;

import fr.quariria.np.core.mmocore.gui.GuiModel;

import java.util.Map;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Model representing the configuration for the AttributesView GUI.
 * Extends the abstract GuiModel which handles the file path location.
 */
@Accessors(fluent = false, chain = true)
public class AttributesViewModel extends GuiModel {
	
	/**
	 * Fields stay null when the file omits their key.
	 */
	private @Getter String name;
	private @Getter Integer slots;
	/**
	 * The map is keyed by element ID, and each value describes one displayed item.
	 */
	private @Getter Map<String, AttributesViewElementModel> items;
	
	/**
	 * Implementation of the abstract method to provide the specific filename for this GUI.
	 * 
	 * @return The filename for the attributes view GUI ("attribute-view.yml").
	 */
	@Override
	protected String getGuiFilePath() {
		// Only the name is returned; GuiModel places it under MMOCore/gui.
		return "attribute-view.yml";
	}
	
	/**
	 * Sets the declared name of the GUI.
	 * 
	 * @param name The GUI name string.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewModel setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * Sets the size/number of slots available in the GUI inventory.
	 * 
	 * @param slots The slot count.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewModel setSlots(Integer slots) {
		this.slots = slots;
		return this;
	}

	/**
	 * Sets the map of all items to be displayed in the GUI.
	 * 
	 * @param items A map associating element IDs (String) with their models.
	 * @return This model instance (fluent setter).
	 */
	public AttributesViewModel setItems(Map<String, AttributesViewElementModel> items) {
		// The map is stored without copying.
		this.items = items;
		return this;
	}
}
