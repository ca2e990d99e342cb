/*
 * Armor's own base section type; adds no fields to ItemBaseModel.
 */
package fr.quariria.np.core.mmoitems.item.armor.model;

import fr.quariria.np.core.mmoitems.item.model.ItemBaseModel;

public class ArmorBaseModel extends ItemBaseModel {

}
