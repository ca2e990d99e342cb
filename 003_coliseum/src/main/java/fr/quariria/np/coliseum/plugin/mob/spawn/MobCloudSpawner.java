package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.mob.data.MobCloudData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.LivingEntity;

/**
 * TEMP placeholder so the module compiles; the mob runtime replaces it.
 */
public final class MobCloudSpawner {

    private MobCloudSpawner() {
    }

    public static AreaEffectCloud spawn(Location location, List<MobEffectData> effects, MobCloudData cloud,
                                        LivingEntity source, Color color, boolean ground) {
        return null;
    }
}
