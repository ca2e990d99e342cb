/*
 * Sword base model that adds an unbreakable flag, with Lombok-generated chainable getter and
 * setter.
 */
package fr.quariria.np.core.mmoitems.item.sword;

import fr.quariria.np.core.mmoitems.item.model.ItemBaseModel;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SwordBaseModel extends ItemBaseModel {
	
	/**
	 * Boxed, so it can also be set to null; it defaults to true.
	 */
	private Boolean unbreakable = true;

}
