/*
 * Ring item model that holds a RingBaseModel, set through a chainable setter, and names
 * MMOItems/item/ring.yml as its relative file path.
 */
package fr.quariria.np.core.mmoitems.item.ring;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class RingModel extends ItemModel {

	private RingBaseModel base;
	
	/**
	 * Returns the ring-typed base, which stays null until setBase is called.
	 */
	@Override
	public RingBaseModel getBase() {
		return base;
	}

	public RingModel setBase(RingBaseModel base) {
		this.base = base;
		return this;
	}

	@Override
	public Path getFilePath() {
		return Path.of("MMOItems", "item", "ring.yml");
	}
	
}
