/*
 * Mob option flags stored under PascalCase keys. All five default to true, so a newly built
 * options block enables every flag until one is set otherwise.
 */
package fr.quariria.np.core.mythicmobs;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MobsDataOptions {

    @JsonProperty("PreventOtherDrops")
    private boolean preventOtherDrops = true;
    @JsonProperty("PreventRandomEquipment")
    private boolean preventRandomEquipment = true;
    @JsonProperty("PreventRenaming")
    private boolean preventRenaming = true;
    @JsonProperty("PreventSunburn")
    private boolean preventSunburn = true;
    @JsonProperty("Silent")
    private boolean silent = true;
}
