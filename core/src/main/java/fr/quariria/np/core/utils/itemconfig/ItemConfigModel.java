/*
 * Groups a list of element models under one item config type, as a mutable bean with chainable
 * setters that return the instance.
 */
package fr.quariria.np.core.utils.itemconfig;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Getter
@Setter
public class ItemConfigModel {

    private ItemConfigType type;
    private List<ItemConfigElementModel> items;

}
