/*
 * Base for language config models whose files sit under MMOItems/language; each subclass supplies
 * only the file name within that folder.
 */
package fr.quariria.np.core.mmoitems.language.model;

import fr.quariria.np.core.utils.AbstractEntityModel;

import java.nio.file.Path;

public abstract class AbstractLanguageModel extends AbstractEntityModel {

    @Override
    public Path getFilePath() {
        return Path.of("MMOItems", "language", getLanguageFilePath());
    }

    protected abstract String getLanguageFilePath();
}
