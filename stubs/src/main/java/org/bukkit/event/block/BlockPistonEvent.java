// Stand-in for the Paper API (stubs/): a piston moves; a cancel keeps every block in place.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public abstract class BlockPistonEvent extends BlockEvent implements Cancellable {

    private boolean cancelled;

    protected BlockPistonEvent(Block piston) {
        super(piston);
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
