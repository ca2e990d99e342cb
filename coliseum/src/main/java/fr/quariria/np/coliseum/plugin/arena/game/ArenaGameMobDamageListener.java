/*
 * Splits each uncancelled hit into two cases. When a tagged mob hits a player, the hit adds to
 * that player's damage received. When a player, directly or through a projectile, hits a tagged
 * mob, it adds to that player's damage dealt. Either way the player must be in the team map of a
 * RUNNING game, so spectators and waiting games record nothing. A mob counts when it carries a
 * MOB_ID string tag, whatever game it belongs to.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.persistence.PersistentDataType;

/**
 * Tracks cumulative damage dealt by players to wave mobs (and received from them)
 * while a game is running.
 */
public class ArenaGameMobDamageListener implements Listener {

    /**
     * MONITOR runs last, so getFinalDamage reflects every earlier handler; cancelled hits are
     * skipped by hand because ignoreCancelled is not set.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onDamage(EntityDamageByEntityEvent event) {
        if (event.isCancelled()) {
            return;
        }
        if (event.getEntity() instanceof Player victim && isMob(event.getDamager())) {
            ArenaGameManager.findGameOf(victim.getUniqueId()).ifPresent(game -> {
                if (game.getState() != ArenaGameState.RUNNING) {
                    return;
                }
                if (!game.getPlayerTeams().containsKey(victim.getUniqueId())) {
                    return;
                }
                game.addDamageReceivedFromMob(victim.getUniqueId(), event.getFinalDamage());
            });
            // Returning here keeps a mob-on-player hit from also reaching the attacker branch.
            return;
        }
        Player attacker = resolveAttacker(event.getDamager());
        if (attacker != null && isMob(event.getEntity())) {
            ArenaGameManager.findGameOf(attacker.getUniqueId()).ifPresent(game -> {
                if (game.getState() != ArenaGameState.RUNNING) {
                    return;
                }
                if (!game.getPlayerTeams().containsKey(attacker.getUniqueId())) {
                    return;
                }
                game.addDamageDealtToMob(attacker.getUniqueId(), event.getFinalDamage());
            });
        }
    }

    private static boolean isMob(Entity entity) {
        // The damager itself must be the tagged living entity, so a projectile shot by a mob does
        // not count as damage received.
        return entity instanceof LivingEntity livingEntity && livingEntity.getPersistentDataContainer().has(MobPdcKeys.MOB_ID, PersistentDataType.STRING);
    }

    private static Player resolveAttacker(Entity damager) {
        if (damager instanceof Player p) {
            return p;
        }
        if (damager instanceof Projectile projectile && projectile.getShooter() instanceof Player p) {
            return p;
        }
        return null;
    }
}
