/*
 * Binds GuiConfigData to Coliseum/gui.yml through AbstractManager, giving it a constructor
 * reference for new instances and the concrete class.
 */
package fr.quariria.np.coliseum.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;

public class GuiConfigManager extends AbstractManager<GuiConfigData, Integer> {
    public GuiConfigManager() {
        super("Coliseum/gui.yml", false, GuiConfigData::new);
    }

    @Override
    public Class<GuiConfigData> getChildClass() {
        return GuiConfigData.class;
    }
}
