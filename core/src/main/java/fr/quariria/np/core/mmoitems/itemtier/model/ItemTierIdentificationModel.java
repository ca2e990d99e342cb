/*
 * Unidentified-item settings for a tier: an integer range plus a display name and prefix.
 */
package fr.quariria.np.core.mmoitems.itemtier.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemTierIdentificationModel {
    private int range;
    private String name;
    private String prefix;
}
