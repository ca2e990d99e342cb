/*
 * Holds a name and lore lines, with Lombok getters and setters that return this for chaining.
 */
package fr.quariria.np.core.mmoitems.itemtype;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter
@Accessors(chain = true)
public class ItemTypeUnidentItemModel {

    private String name;
    private List<String> lore;
}
