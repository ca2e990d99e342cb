/*
 * Forwards each player join to the PlayerCoreManager registered for PlayerCoreData, passing the
 * player's UUID.
 */
package fr.quariria.core.plugin.listener;

import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.data.PlayerCoreData;
import fr.quariria.core.plugin.data.PlayerCoreManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The manager is looked up on every join rather than cached; when getManager returns null,
        // the join is not forwarded and nothing else happens.
        PlayerCoreManager playerCoreManager = DataManager.getManager(PlayerCoreData.class);
        if (playerCoreManager != null) {
            playerCoreManager.onPlayerJoin(player.getUniqueId());
        }
    }
}
