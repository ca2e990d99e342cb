/*
 * Manages the single core configuration record in core-config.yml, whose default sets language to
 * "en". Each loaded record gets its locale from its language before the map reaches the base
 * class.
 */
package fr.quariria.core.plugin.data;

import java.util.Locale;
import java.util.Map;

public class CoreConfigManager extends AbstractManager<CoreConfigData, Integer> {

    public CoreConfigManager() {
        super("core-config.yml", false, () -> new CoreConfigData().setLanguage("en"));
    }

    @Override
    public AbstractManager<CoreConfigData, Integer> setData(Map<Integer, CoreConfigData> data) {
        data.forEach((integer, coreConfigData) -> {
            String lang = coreConfigData.getLanguage();
            // A missing language falls back to the default "en".
            if (lang == null) {
                lang = "en";
                coreConfigData.setLanguage(lang);
            }
            // The file never holds locale, so it is rebuilt here after each load. For example,
            // "fr" gives a French locale.
            coreConfigData.setLocale(Locale.of(lang));
        });
        return super.setData(data);
    }

    @Override
    public Class<CoreConfigData> getChildClass() {
        return CoreConfigData.class;
    }
}
