/*
 * Model for MythicMobs/mobs/quariria.yml that holds one MobsDataModel per string key, in a map
 * tagged with the project's SerializeAsFlatMap annotation.
 */
package fr.quariria.np.core.mythicmobs;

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
public class MobsModel extends AbstractEntityModel {

    @SerializeAsFlatMap
    private Map<String, MobsDataModel> mobsData;

    /**
     *      Methods
     */

    @Override
    public Path getFilePath() {
        return Path.of("MythicMobs", "mobs", "quariria.yml");    }
}
