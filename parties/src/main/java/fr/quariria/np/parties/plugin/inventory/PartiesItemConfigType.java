/*
 * Names the parties module's configurable inventory items, tying each to the parties plugin
 * instance and giving it an id derived from its constant name.
 */
package fr.quariria.np.parties.plugin.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.parties.plugin.NPPartiesPlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum PartiesItemConfigType implements PluginConfigType {

    PARTY_LIST,

    PARTY_CREATE,

    PARTY_INVITE,

    PARTY_LEAVE,

    PARTY_LEAVE_DISBAND,

    PARTY_LIST_ITEM,

    PARTY_MEMBER,

    ;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        return () -> NPPartiesPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // PARTY_LEAVE_DISBAND gives party-leave-disband; Locale.ROOT avoids locale-specific
        // lowercasing.
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
