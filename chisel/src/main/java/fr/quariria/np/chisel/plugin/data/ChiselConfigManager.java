/*
 * Loads and registers ChiselConfigData from chisel-config.yml, building fresh instances with its
 * no-argument constructor.
 */
package fr.quariria.np.chisel.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;

public class ChiselConfigManager extends AbstractManager<ChiselConfigData, Integer> {

    public ChiselConfigManager() {
        super("chisel-config.yml", false, ChiselConfigData::new);
    }

    @Override
    public Class<ChiselConfigData> getChildClass() {
        return ChiselConfigData.class;
    }

}
