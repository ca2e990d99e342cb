/*
 * Lists the coliseum plugin's icon item config entries, each naming that plugin as owner and an id
 * built from its constant name.
 */
package fr.quariria.np.coliseum.plugin.icon.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum IconItemConfigType implements PluginConfigType {

    BACK;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // The lambda reads INSTANCE each time it is called, not when the enum loads.
        return () -> NPColiseumPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // BACK gives "back"; a name like SOME_ITEM would give "some-item".
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
