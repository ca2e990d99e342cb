// Stand-in for the Paper API (stubs/): a player picks a block (middle click); the stack in the
// source slot (-1: none) goes to the hotbar target slot, which becomes the held one.
package io.papermc.paper.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class PlayerPickBlockEvent extends PlayerEvent implements Cancellable {

    private final Block block;
    private int targetSlot;
    private int sourceSlot;
    private boolean cancelled;

    public PlayerPickBlockEvent(Player player, Block block, int targetSlot, int sourceSlot) {
        super(player);
        this.block = block;
        this.targetSlot = targetSlot;
        this.sourceSlot = sourceSlot;
    }

    public Block getBlock() {
        return block;
    }

    public int getTargetSlot() {
        return targetSlot;
    }

    public void setTargetSlot(int targetSlot) {
        this.targetSlot = targetSlot;
    }

    public int getSourceSlot() {
        return sourceSlot;
    }

    public void setSourceSlot(int sourceSlot) {
        this.sourceSlot = sourceSlot;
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
