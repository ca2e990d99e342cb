/*
 * Sound names for crafting, upgrading and three queue events (cancel, claim, add), all kept as
 * plain strings rather than typed sound values.
 */
package fr.quariria.np.core.mmoitems.craftingstation.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CraftingStationSound {
    private String craft;
    private String upgrade;
    @JsonProperty("queue_cancel")
    private String queueCancel;
    @JsonProperty("queue_claim")
    private String queueClaim;
    @JsonProperty("queue_add")
    private String queueAdd;
}
