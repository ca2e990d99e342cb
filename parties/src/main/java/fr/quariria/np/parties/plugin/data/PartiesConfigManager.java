/*
 * Config manager for the parties module, backed by parties-config.yml, creating PartiesConfigData
 * through its no-argument constructor.
 */
package fr.quariria.np.parties.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;

public class PartiesConfigManager extends AbstractManager<PartiesConfigData, Integer> {

    public PartiesConfigManager() {
        super("parties-config.yml", false, PartiesConfigData::new);
    }

    @Override
    public Class<PartiesConfigData> getChildClass() {
        return PartiesConfigData.class;
    }
}
