/*
 * Ring-specific base model type that declares no members beyond those of ItemBaseModel.
 */
package fr.quariria.np.core.mmoitems.item.ring;

import fr.quariria.np.core.mmoitems.item.model.ItemBaseModel;

public class RingBaseModel extends ItemBaseModel {

}
