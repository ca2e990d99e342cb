/*
 * Gemstone item model stored in MMOItems/item/gem_stone.yml; it narrows getBase to GemBaseModel
 * and pairs it with a setter that returns this for chaining.
 */
package fr.quariria.np.core.mmoitems.item.gemstone.model;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class GemModel extends ItemModel {

    private GemBaseModel base;

    @Override
    public GemBaseModel getBase() {
        return base;
    }

    public GemModel setBase(GemBaseModel base) {
        this.base = base;
        return this;
    }

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "item", "gem_stone.yml");
    }

}
