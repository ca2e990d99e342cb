/*
 * Reports which required plugins are not enabled on the server, with one preset per plugin name;
 * isResolve is true once that list of missing names is empty.
 */
package fr.quariria.core.plugin.dependency;

import java.util.List;
import java.util.function.Supplier;

import org.bukkit.Bukkit;

public abstract class DependencyManager implements Supplier<List<String>> {

    /**
     * Each preset checks a single plugin name; e.g. with MMOItems disabled, MMOITEMS.get() returns
     * ["MMOItems"] and isResolve() is false.
     */
    public static final DependencyManager MMOITEMS = of(List.of("MMOItems"));
    public static final DependencyManager MMOCORE = of(List.of("MMOCore"));
    public static final DependencyManager MYTHIC_MOBS = of(List.of("MythicMobs"));
    public static final DependencyManager PROTOCOL_LIB = of(List.of("ProtocolLib"));
    public static final DependencyManager FAWE = of(List.of("FastAsyncWorldEdit"));
    public static final DependencyManager PARTIES = of(List.of("Parties"));
    public static final DependencyManager BLUE_MAP = of(List.of("BlueMap"));
    public static final DependencyManager BETTER_MODEL = of(List.of("BetterModel"));
    public static final DependencyManager WORLD_GUARD = of(List.of("WorldGuard"));

    public boolean isResolve() {
        return this.get().isEmpty();
    }

    /**
     * The check runs again on every get() call against the live plugin manager, so the result
     * follows plugins enabled or disabled later; an empty name list always resolves.
     */
    private static DependencyManager of(List<String> pluginNames) {
        return new DependencyManager() {
            @Override
            public List<String> get() {
                return pluginNames.stream()
                    .filter(pluginName -> !Bukkit.getPluginManager().isPluginEnabled(pluginName))
                    .toList();
            }
        };
    }
}
