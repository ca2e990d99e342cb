package fr.quariria.np.coliseum.plugin.mob.spawn;

import org.bukkit.event.Listener;

/**
 * TEMP placeholder so the module compiles; the mob runtime replaces it.
 */
public class MobGhastFireballListener implements Listener {
}
