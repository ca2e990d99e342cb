// Stand-in for the Paper API (stubs/): plug-ins and event dispatch, implemented by
// stubs.StubPluginManager.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    Plugin getPlugin(String name);

    boolean isPluginEnabled(String name);

    void registerEvents(Listener listener, Plugin plugin);

    /**
     * Runs every registered handler of the event's class or a superclass, by priority; a handler
     * with ignoreCancelled is skipped once the event is cancelled.
     */
    void callEvent(Event event);
}
