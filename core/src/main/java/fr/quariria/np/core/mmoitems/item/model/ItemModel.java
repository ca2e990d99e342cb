/*
 * Abstract item definition holding the base and option sections; subclasses such as MaterialModel
 * override getFilePath.
 */
package fr.quariria.np.core.mmoitems.item.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import fr.quariria.np.core.utils.AbstractEntityModel;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Getter
@Accessors(chain = true)
public abstract class ItemModel extends AbstractEntityModel {
  /**
   * Fixed parent value; JsonIgnore keeps it out of the serialized item.
   */
  @JsonIgnore
  public String getParent() {
    return "item/generated";
  }

  private ItemBaseModel base;
  private ItemOptionModel option;
}
