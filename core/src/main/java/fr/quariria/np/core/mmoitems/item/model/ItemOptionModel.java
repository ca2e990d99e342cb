/*
 * Option section of an item; tiered is a Boolean, so it may stay null when unset.
 */
package fr.quariria.np.core.mmoitems.item.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemOptionModel {
  private Boolean tiered;
}
