// Stand-in for the Paper API (stubs/): a firework is about to explode.
package org.bukkit.event.entity;

import org.bukkit.entity.Firework;
import org.bukkit.event.Cancellable;

public class FireworkExplodeEvent extends EntityEvent implements Cancellable {

    private boolean cancelled;

    public FireworkExplodeEvent(Firework firework) {
        super(firework);
    }

    @Override
    public Firework getEntity() {
        return (Firework) entity;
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
