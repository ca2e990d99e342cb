/*
 * Names the configurable items of the arena game menus; each constant points to the coliseum
 * plugin and to a lower-case, hyphenated config id built from its own name.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum ArenaGameItemConfigType implements PluginConfigType {

    TEAM_COLOR_ICON,
    BECOME_SPECTATOR_ICON,
    SELECT_KIT_ICON,
    KIT_ICON,
    BACK;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // The lambda reads INSTANCE each time it is called, not when the enum is loaded.
        return () -> NPColiseumPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // Example: BECOME_SPECTATOR_ICON gives the config id "become-spectator-icon".
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
