/*
 * Language model bound to stats.yml that declares no fields of its own.
 */
package fr.quariria.np.core.mmoitems.language.model;

public class StatsModel extends AbstractLanguageModel {

    @Override
    protected String getLanguageFilePath() {
        return "stats.yml";
    }
}
