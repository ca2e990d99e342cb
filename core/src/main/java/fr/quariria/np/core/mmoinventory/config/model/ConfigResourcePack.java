/*
 * Resource pack settings: a flag, a URL string, a delay number and a nested kick section.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigResourcePack {
    private Boolean enabled;
    private String url;
    private Integer delay;
    private ConfigResourcePackKick kick;
}
