/*
 * Kick options for the resource pack: whether kicking applies and the message text.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigResourcePackKick {
    private Boolean enabled;
    private String message;
}
