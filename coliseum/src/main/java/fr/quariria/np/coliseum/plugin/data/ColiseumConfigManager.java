/*
 * Binds ColiseumConfigData to the file Coliseum/coliseum-config.yml through AbstractManager,
 * giving it a constructor reference and the concrete class it reports.
 */
package fr.quariria.np.coliseum.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;

public class ColiseumConfigManager extends AbstractManager<ColiseumConfigData, Integer> {

    public ColiseumConfigManager() {
        super("Coliseum/coliseum-config.yml", false, ColiseumConfigData::new);
    }

    @Override
    public Class<ColiseumConfigData> getChildClass() {
        return ColiseumConfigData.class;
    }
}
