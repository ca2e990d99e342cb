/*
 * Replaces vanilla ender chest opening with a custom per-player inventory and saves its contents
 * when it closes. A right-click on an ender chest cancels the event, builds an EnderChestInventory
 * and records it in two shared maps. The maps link each open inventory to its block and each block
 * to its open inventories. These steps run in bukkitSync stages before the inventory opens and the
 * open animation plays. On close, the maps let the close animation play only after the last
 * inventory on that block closes, and the player's data is then saved. Animations send a
 * BLOCK_ACTION packet through ProtocolLib plus a sound, or only the sound when protocolActive is
 * false.
 */
package fr.quariria.np.enderchest.plugin.listener;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;

import fr.quariria.core.plugin.dependency.DependencyManager;
import fr.quariria.core.plugin.inventory.InventoryListener;
import fr.quariria.np.enderchest.plugin.NPEnderChestPlugin;
import fr.quariria.np.enderchest.plugin.data.EnderChestManager;
import fr.quariria.np.enderchest.plugin.inventory.EnderChestInventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class EnderChestListener implements Listener {

    /**
     * Reverse lookup used by the close handler to find which block an inventory was opened from.
     */
    final Map<Inventory, Block> openedChests = new HashMap<>();
    /**
     * One block can hold several inventories at once, one per player who opened it.
     */
    final Map<Block, List<Inventory>> openedChestsList = new HashMap<>();

    private final EnderChestManager manager;

    private final boolean protocolActive;

    public EnderChestListener(EnderChestManager manager) {
        this.manager = manager;
        // Computed once at construction and true only when the summed size of PROTOCOL_LIB's get()
        // is zero. The animation methods use it to choose the packet path or the sound-only path.
        this.protocolActive = Stream.of(
                DependencyManager.PROTOCOL_LIB)
                .mapToLong(dependencyManager -> dependencyManager.get().size()).sum() == 0;
    }



    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {

        Player player = event.getPlayer();

        if(event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock() != null) {

            Block block = event.getClickedBlock();

            if(block.getType() == Material.ENDER_CHEST) {
                // Cancelling stops the vanilla ender chest from opening alongside the custom one.
                event.setCancelled(true);

                EnderChestInventory enderChestInventory = new EnderChestInventory(this.manager, 0, player.getUniqueId());

                // Both maps are updated on the main thread, where the close event reads them, before
                // the inventory opens, so the block is already recorded when the close event arrives.
                enderChestInventory.getInventory(player).bukkitSync(customInventory -> {
                    this.openedChests.put(customInventory, block);

                    // The first opener gets a new list. List.of is immutable, so it is copied into
                    // an ArrayList, letting later add and remove calls work.
                    if (this.openedChestsList.containsKey(block)) {
                        this.openedChestsList.get(block).add(customInventory);
                    } else {
                        this.openedChestsList.put(block, new ArrayList<>(List.of(customInventory)));
                    }

                    // Passes the same inventory on to the next stage, which opens it.
                    return customInventory;
                }).bukkitSync(customInventory -> {
                    player.openInventory(customInventory);
                    // The open animation plays on every open, even when the block already has
                    // other viewers.
                    this.playEnderChestOpenAnimation(block);
                    return null;
                });
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onInventoryClose(InventoryCloseEvent event) {
        // True when anyone besides the closing player still views the inventory. In that case
        // nothing is removed or saved here.
        boolean otherViewer = !event.getInventory().getViewers().stream().filter(humanEntity -> !humanEntity.equals(event.getPlayer())).toList().isEmpty();
        // Only inventories registered as active with InventoryListener are handled.
        boolean isEnderChestInventory = InventoryListener.getActiveInventory().stream().anyMatch(abstractInventory -> abstractInventory.isInventory(event.getInventory()));
        if(isEnderChestInventory && !otherViewer) {
            // Inventories not opened through onPlayerInteract are absent from openedChests and are
            // skipped.
            if(this.openedChests.containsKey(event.getInventory())) {
                Block block = this.openedChests.get(event.getInventory());

                this.openedChestsList.get(block).remove(event.getInventory());
                // Example: two players open the same chest, so the list holds two inventories. The
                // first close leaves one and plays no animation. The second close empties the
                // list, removes the block and plays the close animation.
                if(this.openedChestsList.get(block).isEmpty()) {
                    this.openedChestsList.remove(block);
                    this.playEnderChestCloseAnimation(block);
                }
                this.openedChests.remove(event.getInventory());
                // The inventory contents go to the manager before saveData is called for the same
                // UUID.
                this.manager.saveFromInventory(event.getPlayer().getUniqueId(), event.getInventory());
                this.manager.saveData(event.getPlayer().getUniqueId());
            }
        }
    }

    /**
     * Shows the chest lid opening and plays the open sound for players within range.
     */
    public void playEnderChestOpenAnimation(Block block) {
        if(this.protocolActive) {
            PacketContainer packet = new PacketContainer(PacketType.Play.Server.BLOCK_ACTION);
            BlockPosition blockPos = new BlockPosition(block.getX(), block.getY(), block.getZ());
            packet.getBlockPositionModifier().write(0, blockPos);
            // The two integer fields get 1 and 1 here. The close packet writes 0 as the second
            // value, which is the only difference between the two packets.
            packet.getIntegers().write(0, 1);
            packet.getIntegers().write(1, 1);
            for (Player player : block.getWorld().getPlayers()) {
                // 1024 is 32 squared, so only players within 32 blocks are reached. Comparing
                // squared distance avoids a square root.
                if (player.getLocation().distanceSquared(block.getLocation()) <= 1024) {
                    // A failure for one player is logged and the loop continues. That player also
                    // gets no sound, because the exception skips playSound.
                    try {
                        ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
                        player.playSound(block.getLocation(), Sound.BLOCK_ENDER_CHEST_OPEN, 1f, 1f);
                    } catch (Exception e) {
                        NPEnderChestPlugin.INSTANCE.getLogger().severe(e.getMessage());
                    }
                }
            }
        } else {
            // Without the packet path, nearby players only hear the sound.
            for (Player player : block.getWorld().getPlayers()) {
                if (player.getLocation().distanceSquared(block.getLocation()) <= 1024) {
                    player.playSound(block.getLocation(), Sound.BLOCK_ENDER_CHEST_OPEN, 1f, 1f);
                }
            }
        }

    }

    /**
     * Mirrors the open animation with the close sound, and runs only when the last inventory on
     * the block has closed.
     */
    public void playEnderChestCloseAnimation(Block block) {
        if(this.protocolActive) {
            PacketContainer packet = new PacketContainer(PacketType.Play.Server.BLOCK_ACTION);
            BlockPosition blockPos = new BlockPosition(block.getX(), block.getY(), block.getZ());
            packet.getBlockPositionModifier().write(0, blockPos);
            packet.getIntegers().write(0, 1);
            packet.getIntegers().write(1, 0);

            for (Player player : block.getWorld().getPlayers()) {
                if (player.getLocation().distanceSquared(block.getLocation()) <= 1024) {
                    try {
                        ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
                        player.playSound(block.getLocation(), Sound.BLOCK_ENDER_CHEST_CLOSE, 1f, 1f);
                    } catch (Exception e) {
                        NPEnderChestPlugin.INSTANCE.getLogger().severe(e.getMessage());
                    }
                }
            }
        } else {
            // Unlike every other branch, this one has no 32-block distance check, so every player
            // in the world hears the sound.
            for (Player player : block.getWorld().getPlayers()) {
                player.playSound(block.getLocation(), Sound.BLOCK_ENDER_CHEST_CLOSE, 1f, 1f);
            }
        }
    }
}
