package fr.quariria.np.coliseum.plugin.mob.spawn;

import fr.quariria.np.coliseum.plugin.mob.data.MobCloudData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobPotionSync;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;

/**
 * Spawns the effect clouds of the mobs: the cloud of a lingering potion hand and the ground cloud
 * a creeper leaves when it explodes.
 */
public final class MobCloudSpawner {

    /** Vanilla lingering clouds wait 10 ticks before applying their effects. */
    private static final int WAIT_TICKS = 10;
    /** Radius lost each time a shrinking cloud applies its effects, as a vanilla lingering cloud. */
    private static final float RADIUS_ON_USE = -0.5f;

    private MobCloudSpawner() {
    }

    /**
     * Spawns a cloud of {@code effects} at {@code location}, shaped by {@code settings}.
     *
     * @param source       the mob the cloud comes from, may be null
     * @param color        the cloud's color, null for the default
     * @param creeperCloud true for a creeper's ground cloud, whose effects keep their full
     *                     duration; false for a lingering potion's cloud, whose effects last a
     *                     quarter of their duration as in vanilla
     */
    public static AreaEffectCloud spawn(Location location, List<MobEffectData> effects, MobCloudData settings,
                                        LivingEntity source, Color color, boolean creeperCloud) {
        float radius = (float) settings.resolveRadius();
        int duration = settings.resolveDurationTicks();
        return location.getWorld().spawn(location, AreaEffectCloud.class, cloud -> {
            cloud.setRadius(radius);
            cloud.setDuration(duration);
            cloud.setWaitTime(WAIT_TICKS);
            boolean shrink = settings.isShrink() && duration > 0;
            cloud.setRadiusOnUse(shrink ? RADIUS_ON_USE : 0f);
            cloud.setRadiusPerTick(shrink ? -radius / duration : 0f);
            cloud.setSource(source);
            if (color != null) {
                cloud.setColor(color);
            }
            for (MobEffectData data : effects) {
                PotionEffect effect = MobPotionSync.toPotionEffect(data);
                if (!creeperCloud && effect.getDuration() != PotionEffect.INFINITE_DURATION) {
                    effect = effect.withDuration(effect.getDuration() / 4);
                }
                cloud.addCustomEffect(effect, true);
            }
        });
    }

}
