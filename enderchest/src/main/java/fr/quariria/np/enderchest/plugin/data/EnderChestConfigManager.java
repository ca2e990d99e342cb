/*
 * Loads the plugin settings from ender-chest-config.yml as EnderChestConfigData records keyed by
 * Integer.
 */
package fr.quariria.np.enderchest.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;

public class EnderChestConfigManager extends AbstractManager<EnderChestConfigData, Integer> {

    public EnderChestConfigManager() {
        super("ender-chest-config.yml",false, EnderChestConfigData::new);
    }


    @Override
    public Class<EnderChestConfigData> getChildClass() {
        return EnderChestConfigData.class;
    }
}
