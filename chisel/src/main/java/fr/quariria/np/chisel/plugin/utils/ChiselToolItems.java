package fr.quariria.np.chisel.plugin.utils;

import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.chisel.plugin.NPChiselPlugin;
import fr.quariria.np.chisel.plugin.inventory.ChiselToolItemConfigType;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ChiselToolItems {

  public static ItemStack create(Player playerViewer) {
    ItemStack item = InventoryItemConfigManager.getItem(
        ChiselToolItemConfigType.TOOL,
        ChiselToolItems::applyDurability,
        playerViewer,
        Map.of(),
        Map.of());
    // Added after the configured item is built, so the tag is set whatever the item config holds.
    NbtUtils.addTag(item, NbtConstant.NP_CHISEL_TOOL, true);
    return item;
  }

  private static void applyDurability(ItemMeta itemMeta) {
    if (!(itemMeta instanceof Damageable damageable)) return;

    int durability = NPChiselPlugin.getConfigData().getChiselToolDurability();
    // A configured durability of zero or less makes the tool unbreakable, and damage then never
    // wears it.
    if (durability <= 0) {
      itemMeta.setUnbreakable(true);
      return;
    }

    // The max damage comes from config, not the material, so every tool starts at full durability,
    // for example 200 of 200.
    damageable.setMaxDamage(durability);
    damageable.setDamage(0);
  }

  // Returns true when the damage would break the tool; the tool is then left unchanged.
  public static boolean damage(ItemStack tool, int amount) {
    if (tool == null || tool.getType() == Material.AIR) return false;

    ItemMeta itemMeta = tool.getItemMeta();
    if (itemMeta.isUnbreakable()) return false;
    if (!(itemMeta instanceof Damageable damageable)) return false;
    if (!damageable.hasMaxDamage()) return false;

    int newDamage = damageable.getDamage() + amount;
    // Example: max 100, damage 95, amount 5 gives 100, which reaches the max, so it returns true.
    // An amount of 4 stores 99 and returns false.
    if (newDamage >= damageable.getMaxDamage()) return true;

    damageable.setDamage(newDamage);
    tool.setItemMeta(itemMeta);
    return false;
  }

  public static int getRemainingDurability(ItemStack tool) {
    // Integer.MAX_VALUE stands for no limit: no item, an unbreakable tool, or meta without a max
    // damage.
    if (tool == null || tool.getType() == Material.AIR) return Integer.MAX_VALUE;

    ItemMeta itemMeta = tool.getItemMeta();
    if (itemMeta.isUnbreakable()) return Integer.MAX_VALUE;
    if (!(itemMeta instanceof Damageable damageable)) return Integer.MAX_VALUE;
    if (!damageable.hasMaxDamage()) return Integer.MAX_VALUE;

    // Example: max 100, damage 30 leaves 70 uses.
    return damageable.getMaxDamage() - damageable.getDamage();
  }
}
