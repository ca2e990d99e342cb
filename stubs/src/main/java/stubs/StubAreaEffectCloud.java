// Stand-in for the Paper API (stubs/): an effect cloud. After its wait time it grows or shrinks by
// its radius per tick, and every 5 ticks applies its effects to the living entities within its
// radius (AreaEffectCloudApplyEvent first), once a second per entity, changing its radius by the
// radius on use each time; it leaves the world when its duration is over or its radius below 0.5.
package stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.AreaEffectCloudApplyEvent;
import org.bukkit.potion.PotionEffect;

public class StubAreaEffectCloud extends StubEntity {

    private final List<PotionEffect> effects = new ArrayList<>();
    private final Map<Entity, Integer> reapplyAt = new ConcurrentHashMap<>();
    private Object source;
    private float radius = 3f;
    private int duration = 600;
    private float radiusOnUse;
    private float radiusPerTick;
    private int waitTime = 20;
    private Color color;

    protected StubAreaEffectCloud(StubServer server, UUID uuid, EntityType type, Location location) {
        super(server, uuid, type, location);
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setRadiusOnUse(float radius) {
        this.radiusOnUse = radius;
    }

    public float getRadiusOnUse() {
        return radiusOnUse;
    }

    public void setRadiusPerTick(float radius) {
        this.radiusPerTick = radius;
    }

    public float getRadiusPerTick() {
        return radiusPerTick;
    }

    public void setWaitTime(int ticks) {
        this.waitTime = ticks;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        boolean present = effects.stream().anyMatch(e -> e.getType() == effect.getType());
        if (present && !overwrite) {
            return false;
        }
        effects.removeIf(e -> e.getType() == effect.getType());
        effects.add(effect);
        return true;
    }

    public List<PotionEffect> getCustomEffects() {
        return List.copyOf(effects);
    }

    @Override
    void tick() {
        super.tick();
        int age = getTicksLived();
        if (age >= waitTime + duration) {
            remove();
            return;
        }
        if (age < waitTime) {
            return;
        }
        radius += radiusPerTick;
        if (radius < 0.5f) {
            remove();
            return;
        }
        if (age % 5 != 0) {
            return;
        }
        List<LivingEntity> affected = new ArrayList<>();
        for (Entity entity : getWorld().getNearbyEntities(location, radius, 3, radius)) {
            if (entity instanceof LivingEntity living && reapplyAt.getOrDefault(living, 0) <= age
                    && Math.hypot(living.getLocation().getX() - location.getX(),
                    living.getLocation().getZ() - location.getZ()) <= radius) {
                affected.add(living);
            }
        }
        if (affected.isEmpty()) {
            return;
        }
        AreaEffectCloudApplyEvent event = new AreaEffectCloudApplyEvent((AreaEffectCloud) self(), affected);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        for (LivingEntity living : event.getAffectedEntities()) {
            // Only the custom effects are given; this stub has no base potion type, whose effects
            // Paper would add too.
            effects.forEach(living::addPotionEffect);
            // The 20-tick delay is fixed here; Paper lets it be set through setReapplicationDelay.
            reapplyAt.put(living, age + 20);
            // Each affected entity changes only the radius; there is no duration on use, which in
            // Paper shortens the cloud per entity.
            radius += radiusOnUse;
            if (radius < 0.5f) {
                remove();
                return;
            }
        }
    }
}
