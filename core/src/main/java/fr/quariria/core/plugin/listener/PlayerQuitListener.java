/*
 * Forwards each player quit to the PlayerCoreManager registered for PlayerCoreData, passing the
 * player's UUID; it is the counterpart of the join listener.
 */
package fr.quariria.core.plugin.listener;

import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.data.PlayerCoreData;
import fr.quariria.core.plugin.data.PlayerCoreManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The manager is looked up per event; a null manager means the quit is dropped without
        // error.
        PlayerCoreManager playerCoreManager = DataManager.getManager(PlayerCoreData.class);
        if (playerCoreManager != null) {
            playerCoreManager.onPlayerQuit(player.getUniqueId());
        }
    }

}
