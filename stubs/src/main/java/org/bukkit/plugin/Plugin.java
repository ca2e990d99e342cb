// Stand-in for the Paper API (stubs/).
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    boolean isEnabled();

    Server getServer();

    Logger getLogger();

    void onLoad();

    void onEnable();

    void onDisable();
}
