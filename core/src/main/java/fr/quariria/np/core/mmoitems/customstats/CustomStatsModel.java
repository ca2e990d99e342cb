/*
 * Maps custom stat keys to their CustomStatsData and stores this entity model in
 * MMOItems/custom-stats.yml, with the map marked for flat-map serialization.
 */
package fr.quariria.np.core.mmoitems.customstats;

import fr.quariria.np.core.utils.AbstractEntityModel;
import fr.quariria.np.core.utils.SerializeAsFlatMap;

import java.nio.file.Path;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CustomStatsModel extends AbstractEntityModel {

    @SerializeAsFlatMap
    private Map<String, CustomStatsData> customStats;

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "custom-stats.yml");
    }
}
