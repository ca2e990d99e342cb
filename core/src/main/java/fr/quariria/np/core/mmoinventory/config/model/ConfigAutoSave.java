/*
 * Auto-save settings; boxed fields stay null when unset, and Lombok's chained setters return this.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigAutoSave {
    private Boolean enabled;
    private Integer interval;
    private Boolean log;
}
