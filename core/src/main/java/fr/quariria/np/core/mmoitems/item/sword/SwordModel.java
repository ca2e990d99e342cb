/*
 * Sword item model that holds a SwordBaseModel, set through a chainable setter, and names
 * MMOItems/item/sword.yml as its relative file path.
 */
package fr.quariria.np.core.mmoitems.item.sword;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class SwordModel extends ItemModel {

	private SwordBaseModel base;
	
	@Override
	public SwordBaseModel getBase() {
		return base;
	}

	public SwordModel setBase(SwordBaseModel base) {
		this.base = base;
		return this;
	}

	@Override
	public Path getFilePath() {
		return Path.of("MMOItems", "item", "sword.yml");
	}
	
}
