/*
 * Lets chisel-tool holders open a tool menu, and keeps a per-world custom block record in step
 * with blocks that carry a chisel type. Placing a tagged item adds a record at the block's
 * coordinates. Breaking the block or blowing it up removes that record. getChiselTypeAt reads the
 * record back, and breaking, pick-block and piston handling depend on it. The map of open menus is
 * the only state the handlers share: a right-click fills it and an inventory close empties it.
 */
package fr.quariria.np.chisel.plugin.listener;

import fr.quariria.core.plugin.customblock.CustomBlockManager;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.chisel.plugin.inventory.ChiselToolInventory;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;
import fr.quariria.np.core.channel.customblock.CustomBlockChannelData;
import fr.quariria.np.core.channel.customblock.CustomBlockData;
import fr.quariria.np.core.channel.customblock.CustomBlockOperation;
import fr.quariria.np.core.utils.NbtConstant;

import io.papermc.paper.event.player.PlayerPickBlockEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Slab;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class ChiselListener implements Listener {

  /**
   * Keyed by player UUID; holds the menu instance last opened for that player so its input slot
   * can be emptied when the menu closes.
   */
  private final Map<UUID, ChiselToolInventory> openChiselToolInventories = new HashMap<>();

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    // Only main-hand events count, so one right-click does not open the menu twice.
    if (event.getHand() != EquipmentSlot.HAND) return;
    if (event.getAction() != Action.RIGHT_CLICK_AIR
        && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
    Player player = event.getPlayer();
    ItemStack item = player.getInventory().getItemInMainHand();

    if (item.getType().equals(Material.AIR)) return;
    if (!NbtUtils.hasTag(item, NbtConstant.NP_CHISEL_TOOL)) return;

    // Cancelled before the menu opens so the held tool does not also act on the clicked block.
    event.setCancelled(true);

    ChiselToolInventory chiselToolInventory = new ChiselToolInventory();
    chiselToolInventory
        .getInventory(player)
        .bukkitSync(
            inventory -> {
              // Registered inside the callback, right before opening, so the entry exists whenever
              // onInventoryClose sees this menu.
              openChiselToolInventories.put(player.getUniqueId(), chiselToolInventory);
              return player.openInventory(inventory);
            });
  }

  @EventHandler
  public void onInventoryClose(InventoryCloseEvent event) {
    if (!(event.getPlayer() instanceof Player player)) return;

    // The entry is taken out before the check, so each menu instance is handled at most once.
    ChiselToolInventory chiselToolInventory = openChiselToolInventories.remove(player.getUniqueId());
    if (chiselToolInventory == null || !chiselToolInventory.isInventory(event.getInventory())) {
      return;
    }

    // Whatever is still in the menu's input slot goes back to the player; items that do not fit
    // are dropped at the player's location.
    chiselToolInventory.extractInputItem().ifPresent(item -> {
      Map<Integer, ItemStack> leftover = player.getInventory().addItem(item);
      leftover.values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
    });
  }

  @EventHandler
  public void onBlockPlace(BlockPlaceEvent event) {
    Block block = event.getBlock();
    // A cheap material check runs first so most placements skip the NBT lookup.
    if (!ChiselItems.CHISEL_MATERIALS.contains(block.getType())) return;

    ItemStack itemInHand = event.getItemInHand();
    Optional<String> chiselTypeName = NbtUtils.getTag(itemInHand, NbtConstant.NP_CHISEL_TYPE);
    if (chiselTypeName.isEmpty()) return;

    // Enum valueOf, so a tag naming no ChiselType throws IllegalArgumentException.
    ChiselType chiselType = ChiselType.valueOf(chiselTypeName.get());

    CustomBlockData customBlockData = new CustomBlockData()
        .setOperation(CustomBlockOperation.ADD)
        .setX(block.getX())
        .setY(block.getY())
        .setZ(block.getZ())
        .setType(chiselType.toCustomBlockType());

    CustomBlockManager.editCustomBlockData(
        block.getWorld(),
        new CustomBlockChannelData()
            .setRefresh(false)
            .setCustomBlockData(List.of(customBlockData)));
  }

  @EventHandler
  public void onBlockBreak(BlockBreakEvent event) {
    Block block = event.getBlock();
    if (!ChiselItems.CHISEL_MATERIALS.contains(block.getType())) return;
    Optional<ChiselType> chiselType = getChiselTypeAt(block);
    if (chiselType.isEmpty()) return;

    Player player = event.getPlayer();
    ItemStack tool = player.getInventory().getItemInMainHand();
    boolean shouldDrop = player.getGameMode() != GameMode.CREATIVE && block.isPreferredTool(tool);
    // Vanilla drops are always turned off for recorded chisel blocks; the only drop is the chisel
    // item spawned below.
    event.setDropItems(false);

    if (shouldDrop) {
      // A double slab holds two items, so it yields two drops, and a single slab or full block
      // yields one.
      int amount =
          block.getBlockData() instanceof Slab slab && slab.getType() == Slab.Type.DOUBLE ? 2 : 1;
      for (int i = 0; i < amount; i++) {
        block
            .getWorld()
            .dropItemNaturally(block.getLocation().add(0.5, 0.5, 0.5), ChiselItems.create(chiselType.get()));
      }
    }

    // The record is removed even when nothing drops, as in creative mode.
    removeChiselData(block);
  }

  @EventHandler
  public void onPickBlock(PlayerPickBlockEvent event) {
    Block block = event.getBlock();
    if (!ChiselItems.CHISEL_MATERIALS.contains(block.getType())) return;

    Optional<ChiselType> chiselType = getChiselTypeAt(block);
    if (chiselType.isEmpty()) return;

    Player player = event.getPlayer();
    ItemStack[] contents = player.getInventory().getContents();

    // The first matching stack anywhere in the inventory becomes the source; a match in hotbar
    // slots 0 to 8 also becomes the target so the player selects it where it is.
    for (int slot = 0; slot < contents.length; slot++) {
      if (!isMatchingChiselStack(contents[slot], chiselType.get())) continue;

      event.setSourceSlot(slot);
      if (slot < 9) {
        event.setTargetSlot(slot);
      }
      return;
    }

    // Without a match, only creative players are given a new item; in other modes the event goes
    // on unchanged.
    if (player.getGameMode() != GameMode.CREATIVE) return;

    player.getInventory().setItem(event.getTargetSlot(), ChiselItems.create(chiselType.get()));
    player.getInventory().setHeldItemSlot(event.getTargetSlot());
    // Cancelled after the item is placed and selected, so the event does not go on to act on the
    // target slot.
    event.setCancelled(true);
  }

  /**
   * Both the material and the NP_CHISEL_TYPE tag must match, so a plain vanilla block of the same
   * material, or another variant on that material, is not picked.
   */
  private boolean isMatchingChiselStack(ItemStack stack, ChiselType chiselType) {
    if (stack == null) return false;
    if (stack.getType() != ChiselItems.resolveMaterial(chiselType)) return false;

    return NbtUtils.getTag(stack, NbtConstant.NP_CHISEL_TYPE)
        .map(chiselType.name()::equals)
        .orElse(false);
  }

  @EventHandler
  public void onBlockExplode(BlockExplodeEvent event) {
    removeChiselDataForExplosion(event.getBlock().getWorld(), event.blockList());
  }

  @EventHandler
  public void onEntityExplode(EntityExplodeEvent event) {
    removeChiselDataForExplosion(event.getEntity().getWorld(), event.blockList());
  }

  /**
   * Batches every recorded chisel block in the blast into one edit; blocks with no record are
   * skipped.
   */
  private void removeChiselDataForExplosion(World world, List<Block> blocks) {
    List<CustomBlockData> removals = blocks.stream()
        .filter(block -> ChiselItems.CHISEL_MATERIALS.contains(block.getType()))
        .filter(block -> getChiselTypeAt(block).isPresent())
        .map(block -> new CustomBlockData()
            .setOperation(CustomBlockOperation.REMOVE)
            .setX(block.getX())
            .setY(block.getY())
            .setZ(block.getZ()))
        .toList();

    // An explosion with no chisel blocks sends no edit.
    if (removals.isEmpty()) return;

    CustomBlockManager.editCustomBlockData(
        world,
        new CustomBlockChannelData()
            .setRefresh(false)
            .setCustomBlockData(removals));
  }

  @EventHandler
  public void onPistonExtend(BlockPistonExtendEvent event) {
    // Any moved block with a record cancels the whole push, so records never drift away from their
    // blocks.
    if (event.getBlocks().stream().anyMatch(block -> getChiselTypeAt(block).isPresent())) {
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void onPistonRetract(BlockPistonRetractEvent event) {
    if (event.getBlocks().stream().anyMatch(block -> getChiselTypeAt(block).isPresent())) {
      event.setCancelled(true);
    }
  }

  /**
   * Returns empty when the position has no record, or when the stored type maps to no ChiselType
   * through ChiselType.from.
   */
  private Optional<ChiselType> getChiselTypeAt(Block block) {
    return CustomBlockManager.getCustomBlockDataAt(block.getChunk(), block.getX(), block.getY(), block.getZ())
        .map(CustomBlockData::getType)
        .flatMap(ChiselType::from);
  }

  private void removeChiselData(Block block) {
    World world = block.getWorld();
    CustomBlockData removeData = new CustomBlockData()
        .setOperation(CustomBlockOperation.REMOVE)
        .setX(block.getX())
        .setY(block.getY())
        .setZ(block.getZ());

    CustomBlockManager.editCustomBlockData(
        world,
        new CustomBlockChannelData()
            .setRefresh(false)
            .setCustomBlockData(List.of(removeData)));
  }
}
