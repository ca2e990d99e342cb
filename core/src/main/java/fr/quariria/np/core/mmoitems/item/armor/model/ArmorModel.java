/*
 * Armor item model stored in MMOItems/item/armor.yml; it narrows getBase to ArmorBaseModel and
 * pairs it with a setter that returns this for chaining.
 */
package fr.quariria.np.core.mmoitems.item.armor.model;

import fr.quariria.np.core.mmoitems.item.model.ItemModel;

import java.nio.file.Path;

public class ArmorModel extends ItemModel {

    private ArmorBaseModel base;

    @Override
    public ArmorBaseModel getBase() {
        return base;
    }

    public ArmorModel setBase(ArmorBaseModel base) {
        this.base = base;
        return this;
    }

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "item", "armor.yml");
    }

}
