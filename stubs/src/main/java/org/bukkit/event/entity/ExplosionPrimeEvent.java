// Stand-in for the Paper API (stubs/): an entity is about to explode.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class ExplosionPrimeEvent extends EntityEvent implements Cancellable {

    /**
     * Fixed in this stub; Paper also offers setRadius and a fire flag.
     */
    private final float radius;
    private boolean cancelled;

    public ExplosionPrimeEvent(Entity entity, float radius) {
        super(entity);
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
