// Stand-in for the Paper API (stubs/).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

    UUID getUniqueId();

    String getName();

    boolean isOnline();

    /**
     * The online player, or null when offline.
     */
    Player getPlayer();
}
