package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;

import org.bukkit.entity.AbstractSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustByBlockEvent;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityCombustEvent;

/**
 * Keeps custom zombies and skeletons set to {@code noBurnInDay} from catching fire in daylight.
 * Fire from a block or an entity (lava, a flame arrow...) still burns them.
 */
public class MobSunBurnListener implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onCombust(EntityCombustEvent event) {
        if (event instanceof EntityCombustByBlockEvent || event instanceof EntityCombustByEntityEvent
                || !(event.getEntity() instanceof Zombie || event.getEntity() instanceof AbstractSkeleton)) {
            return;
        }
        CustomMobData data = MobDeathListener.templateOf(event.getEntity());
        if (data != null && data.isNoBurnInDay()) {
            event.setCancelled(true);
        }
    }

}
