/*
 * Hands a leaving player to the arena game they belong to, if any, so the game can handle the
 * quit.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class ArenaGameQuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        ArenaGameManager.findGameOf(event.getPlayer().getUniqueId()).ifPresent(game -> game.handleQuit(event.getPlayer()));
    }
}
