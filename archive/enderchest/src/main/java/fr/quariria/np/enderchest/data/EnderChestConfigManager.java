/*
 * Loads and saves the ender chest configuration from ender-chest-config.yml, with
 * EnderChestConfigData::new as the factory for new records.
 */
package fr.quariria.np.enderchest.data;

import fr.quariria.pluginCore.data.AbstractManager;

public class EnderChestConfigManager extends AbstractManager<EnderChestConfigData, Integer> {

    public EnderChestConfigManager() {
        super("ender-chest-config.yml", false, EnderChestConfigData::new);
    }

    @Override
    public Class<EnderChestConfigData> getChildClass() {
        return EnderChestConfigData.class;
    }

}
