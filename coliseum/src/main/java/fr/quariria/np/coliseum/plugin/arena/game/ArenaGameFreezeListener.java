/*
 * Cancels movement and spectator-menu teleports for players whom their arena game reports as
 * frozen; players in no game are never affected.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class ArenaGameFreezeListener implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        // A zero squared distance means the position is unchanged and only the view turned, so
        // pure head turns skip the game lookup and are never cancelled.
        if (event.getFrom().distanceSquared(event.getTo()) == 0) {
            return;
        }
        ArenaGameManager.findGameOf(event.getPlayer().getUniqueId()).ifPresent(game -> {
            if (game.isFrozen(event.getPlayer().getUniqueId())) {
                event.setCancelled(true);
            }
        });
    }

    @EventHandler
    public void onSpectatorTeleport(PlayerTeleportEvent event) {
        // Only SPECTATE-cause teleports are checked; all other teleports of frozen players go
        // through.
        if (event.getCause() != PlayerTeleportEvent.TeleportCause.SPECTATE) {
            return;
        }
        ArenaGameManager.findGameOf(event.getPlayer().getUniqueId()).ifPresent(game -> {
            if (game.isFrozen(event.getPlayer().getUniqueId())) {
                event.setCancelled(true);
            }
        });
    }
}
