package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;

import org.bukkit.entity.Ghast;
import org.bukkit.entity.LargeFireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

/**
 * The explosion power of the fireballs a custom ghast shoots. Fireballs of a weapon hand get
 * their own yield once launched (see MobWeaponFiring).
 */
public class MobGhastFireballListener implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onLaunch(ProjectileLaunchEvent event) {
        if (event.getEntity() instanceof LargeFireball fireball && fireball.getShooter() instanceof Ghast ghast) {
            CustomMobData data = MobDeathListener.templateOf(ghast);
            if (data != null) {
                fireball.setYield((float) data.getGhastFireballPower());
            }
        }
    }

}
