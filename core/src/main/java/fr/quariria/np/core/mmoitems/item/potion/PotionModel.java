/*
 * Gives the potion item model its configuration file, the relative path MMOItems/item/potion.yml.
 */
package fr.quariria.np.core.mmoitems.item.potion;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class PotionModel extends ItemModel {

	@Override
	public Path getFilePath() {
		return Path.of("MMOItems", "item", "potion.yml");
	}

}
