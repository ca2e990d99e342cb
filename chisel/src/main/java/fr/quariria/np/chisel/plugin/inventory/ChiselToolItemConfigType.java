/*
 * Keys for the chisel GUI item configs; each resolves its plugin lazily through
 * NPChiselPlugin.INSTANCE and turns its constant name into a lowercase, hyphenated id, so TOOL
 * gives tool and a name A_B would give a-b.
 */
package fr.quariria.np.chisel.plugin.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.chisel.plugin.NPChiselPlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum ChiselToolItemConfigType implements PluginConfigType {

    TOOL,
    ;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        return () -> NPChiselPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        return name().toLowerCase(Locale.ROOT).replace("_", "-");
    }

}
