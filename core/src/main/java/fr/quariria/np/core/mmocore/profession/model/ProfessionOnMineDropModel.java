package fr.quariria.np.core.mmocore.profession.model;

import fr.quariria.np.core.utils.model.GlobalMaterialModel;

import java.util.List;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Model defining the list of items dropped when harvesting a material.
 */
@Accessors(fluent = false, chain = true)
public class ProfessionOnMineDropModel {
	/**
	 * The dropped items are listed here; the field is null when the key is absent.
	 */
	private @Getter List<GlobalMaterialModel> items;
	
	public ProfessionOnMineDropModel setItems(List<GlobalMaterialModel> items) {
		this.items = items;
		return this;
	}
}
