/*
 * Item model whose file path resolves to MMOItems/item/material.yml; its base and option sections
 * come from ItemModel.
 */
package fr.quariria.np.core.mmoitems.item.material.model;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class MaterialModel extends ItemModel {

  @Override
  public Path getFilePath() {
    return Path.of("MMOItems", "item", "material.yml");
  }

}
