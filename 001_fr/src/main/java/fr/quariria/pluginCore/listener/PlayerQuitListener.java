package fr.quariria.pluginCore.listener;

import fr.quariria.pluginCore.data.DataManager;
import fr.quariria.pluginCore.data.PlayerCoreData;
import fr.quariria.pluginCore.data.PlayerCoreManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // getManager may return null; the quit is then skipped silently, otherwise only the
        // player's UUID is forwarded.
        PlayerCoreManager playerCoreManager = DataManager.getManager(PlayerCoreData.class);
        if (playerCoreManager != null) {
            playerCoreManager.onPlayerQuit(player.getUniqueId());
        }
    }

}
