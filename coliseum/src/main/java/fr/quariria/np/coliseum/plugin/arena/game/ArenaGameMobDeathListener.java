/*
 * Passes every entity death to ArenaGameManager.handleMobDeath with the entity's id, its MOB_ID
 * tag and its killer; the manager ignores entities it does not track.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.persistence.PersistentDataType;

public class ArenaGameMobDeathListener implements Listener {

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // The tag is null for entities without a MOB_ID string; both it and a null killer, when no
        // player is credited, are passed on as they are.
        String mobId = entity.getPersistentDataContainer().get(MobPdcKeys.MOB_ID, PersistentDataType.STRING);
        Player killer = entity.getKiller();
        ArenaGameManager.handleMobDeath(entity.getUniqueId(), mobId, killer);
    }
}
