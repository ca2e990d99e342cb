/*
 * Keys for the configurable leaderboard menu items, each resolving to the coliseum plugin
 * instance.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum LeaderboardItemConfigType implements PluginConfigType {
    CYCLE_SCOPE,
    CYCLE_PERIOD,
    CYCLE_STAT,
    VIEW_GLOBAL,
    STAT_ENTRY;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // The supplier reads INSTANCE when it is called, not when the enum loads.
        return () -> NPColiseumPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // The id is the lower-case name with underscores turned into hyphens, so CYCLE_SCOPE
        // becomes cycle-scope.
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
