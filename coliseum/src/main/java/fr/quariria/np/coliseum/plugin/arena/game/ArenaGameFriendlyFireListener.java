/*
 * Decides whether player-versus-player damage in a running arena game is allowed, based on the
 * arena's friendly-fire mode. NONE cancels every such hit, TEAM cancels only hits between members
 * of the same team, and any other mode leaves the event alone. The attacker is either the damaging
 * player or the player who shot the projectile.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ArenaGameFriendlyFireListener implements Listener {

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player victim)) {
            return;
        }
        Player attacker = resolveAttacker(event.getDamager());
        // Damage from non-player sources and self-inflicted hits, such as a player's own arrow,
        // are ignored.
        if (attacker == null || attacker.getUniqueId().equals(victim.getUniqueId())) {
            return;
        }
        // The game is found through the victim, so an attacker missing from that game's team map
        // gets a null team below and the hit is not touched.
        ArenaGameManager.findGameOf(victim.getUniqueId()).ifPresent(game -> {
            if (game.getState() != ArenaGameState.RUNNING) {
                return;
            }
            ArenaTeamColor victimTeam = game.getPlayerTeams().get(victim.getUniqueId());
            ArenaTeamColor attackerTeam = game.getPlayerTeams().get(attacker.getUniqueId());
            if (victimTeam == null || attackerTeam == null) {
                return;
            }
            ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(game.getArenaId());
            if (arena == null) {
                return;
            }
            // Example: under TEAM, RED hitting RED is cancelled while RED hitting BLUE goes
            // through; under NONE both are cancelled.
            switch (arena.getFriendlyFireMode()) {
                case NONE -> event.setCancelled(true);
                case TEAM -> {
                    if (victimTeam == attackerTeam) {
                        event.setCancelled(true);
                    }
                }
                default -> { }
            }
        });
    }

    private Player resolveAttacker(Entity damager) {
        if (damager instanceof Player p) {
            return p;
        }
        if (damager instanceof Projectile projectile && projectile.getShooter() instanceof Player p) {
            return p;
        }
        return null;
    }
}
