/*
 * Ties the parties configuration data to the file `parties-config.yml` and creates default data
 * through its no-argument constructor.
 */
package fr.quariria.np.parties.data;

import fr.quariria.pluginCore.data.AbstractManager;

public class PartiesConfigManager extends AbstractManager<PartiesConfigData, Integer> {

  public PartiesConfigManager() {
    super("parties-config.yml", false, PartiesConfigData::new);
  }

  @Override
  public Class<PartiesConfigData> getChildClass() {
    return PartiesConfigData.class;
  }

}
