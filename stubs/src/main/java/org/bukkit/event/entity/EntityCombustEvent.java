// Stand-in for the Paper API (stubs/): an entity catches fire (the plain event: from daylight).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityCombustEvent extends EntityEvent implements Cancellable {

    private final float duration;
    private boolean cancelled;

    public EntityCombustEvent(Entity entity, float duration) {
        super(entity);
        this.duration = duration;
    }

    /**
     * Seconds of burning.
     */
    public float getDuration() {
        return duration;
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
