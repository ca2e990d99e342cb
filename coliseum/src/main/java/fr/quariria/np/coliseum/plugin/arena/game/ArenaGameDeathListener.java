/*
 * Forwards damage taken by a player who belongs to an arena game to that game, together with the
 * arena's data, so the game decides how to handle a possibly lethal hit.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class ArenaGameDeathListener implements Listener {

    /**
     * HIGHEST priority with ignoreCancelled lets lower-priority handlers adjust or cancel the hit
     * first; a hit that is already cancelled never reaches the game.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        ArenaGameManager.findGameOf(player.getUniqueId()).ifPresent(game -> {
            ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(game.getArenaId());
            if (arena == null) {
                return;
            }
            game.onCombatPlayerLethalDamage(event, player, arena);
        });
    }
}
