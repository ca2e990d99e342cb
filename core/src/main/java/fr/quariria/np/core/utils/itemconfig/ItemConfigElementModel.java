/*
 * Holds one named string value as a mutable bean whose chainable setters return the instance.
 */
package fr.quariria.np.core.utils.itemconfig;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Getter
@Setter
public class ItemConfigElementModel {

    private String name;
    private String value;

}
