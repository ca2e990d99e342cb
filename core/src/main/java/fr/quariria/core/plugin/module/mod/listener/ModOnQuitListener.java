/*
 * Removes a quitting player's UUID from ModModule's shared list so that later channel sends skip
 * them; a player never added leaves the list unchanged.
 */
package fr.quariria.core.plugin.module.mod.listener;

import fr.quariria.core.plugin.module.mod.ModModule;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class ModOnQuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        ModModule.getPlayersWithMod().remove(player.getUniqueId());
    }
}
