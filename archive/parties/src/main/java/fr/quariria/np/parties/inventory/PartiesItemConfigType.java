/*
 * Enumerates the configurable party menu items, each bound to the parties plugin and keyed by a
 * lowercase, hyphenated form of its constant name.
 */
package fr.quariria.np.parties.inventory;

import fr.quariria.np.parties.NPParties;
import fr.quariria.pluginCore.AbstractProjectPlugin;
import fr.quariria.pluginCore.inventory.PluginConfigType;

import java.util.function.Supplier;

public enum PartiesItemConfigType implements PluginConfigType {
    PARTY_LIST,
    PARTY_CREATE,
    PARTY_INVITE,
    PARTY_LEAVE,
    PARTY_LEAVE_DISBAND,
    PARTY_LIST_ITEM,
    PARTY_MEMBER;


    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // The lambda reads NPParties.INSTANCE each time the supplier is called, not when the enum
        // loads.
        return () -> NPParties.INSTANCE;
    }

    @Override
    public String getId() {
        // PARTY_LEAVE_DISBAND yields "party-leave-disband", so renaming a constant changes its id.
        return name().toLowerCase().replace("_", "-");
    }
}
