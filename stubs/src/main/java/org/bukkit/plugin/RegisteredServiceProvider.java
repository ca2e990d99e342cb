// Stand-in for the Paper API (stubs/).
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(Class<T> getService, T getProvider, Plugin getPlugin,
                                           ServicePriority getPriority) {
}
