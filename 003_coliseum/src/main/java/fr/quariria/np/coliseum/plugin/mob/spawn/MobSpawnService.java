package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

/**
 * TEMP placeholder so the module compiles; the mob runtime replaces it.
 */
public final class MobSpawnService {

    private MobSpawnService() {
    }

    public static LivingEntity spawn(CustomMobData data, Location location) {
        return null;
    }
}
