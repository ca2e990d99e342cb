/*
 * Inventory button settings: an on/off flag, a slot number and the nested item shown there.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigInventoryButton {
    private Boolean enabled;
    private Integer slot;
    private ConfigInventoryItem item;
}
