/*
 * Keeps language entries as a map of untyped values tied to MMOInventory/language.yml.
 */
package fr.quariria.np.core.mmoinventory.language.model;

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
public class LanguageModel extends AbstractEntityModel {
    @SerializeAsFlatMap
    private Map<String, Object> language;

    @Override
    public Path getFilePath() {
        // This is a relative path, resolved against whatever base directory the caller uses.
        return Path.of("MMOInventory", "language.yml");
    }
}
