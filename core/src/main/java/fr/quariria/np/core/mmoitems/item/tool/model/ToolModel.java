/*
 * Tool item model whose configuration file is the relative path MMOItems/item/tool.yml.
 */
package fr.quariria.np.core.mmoitems.item.tool.model;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class ToolModel extends ItemModel {

	@Override
	public Path getFilePath() {
		return Path.of("MMOItems", "item", "tool.yml");
	}

}
