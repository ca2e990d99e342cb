/*
 * Checks whether a player meets every requirement of a SlotCost: money, MMOCore level, experience
 * level, permission and items. canPurchase combines the separate static predicates. The money and
 * MMOCore checks pass automatically when the economy or MMOCore is unavailable.
 */
package fr.quariria.np.enderchest.plugin.utils;

import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.dependency.DependencyManager;
import fr.quariria.np.enderchest.plugin.data.EnderChestMaterial;
import fr.quariria.np.enderchest.plugin.data.SlotCost;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemsUtils {

    public static boolean canPurchase(SlotCost slotCost, Player player) {
        // The &= operator does not short-circuit, so every check runs even after an earlier one
        // has failed.
        boolean result = true;
        result &= hasCost(slotCost, player);
        result &= hasMmoLevel(slotCost, player);
        result &= hasLevel(slotCost, player);
        result &= hasPermission(slotCost, player);
        result &= hasItemInInventory(slotCost, player);
        return result;
    }

    public static boolean hasItemInInventory(SlotCost slotCost, Player player) {
        // Every listed material must be present, and an empty material list passes.
        return slotCost.getMaterialList().stream().allMatch(material -> hasItemInInventory(player, material));
    }

    public static boolean hasItemInInventory(Player player, EnderChestMaterial enderChestMaterial) {
        // A null player, a null material or an amount of zero or less always fails.
        if(player == null || enderChestMaterial.getMaterial() == null || enderChestMaterial.getAmount() <= 0) {
            return false;
        }

        // Sum matching stacks until the required amount is reached
        int amountFound = 0;
        // Example: 10 are needed and the stacks hold 4 and 8. The total reaches 4, then 12, and 12
        // ≥ 10 returns true at the second stack.
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && item.getType() == enderChestMaterial.getMaterial()) {
                amountFound = amountFound + item.getAmount();
                if (amountFound >= enderChestMaterial.getAmount()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMmoLevel(SlotCost slotCost, Player player) {
        // When MMOCore is not resolved the requirement passes, and PlayerData.get is called only
        // when MMOCore is resolved.
        return !DependencyManager.MMOCORE.isResolve() || PlayerData.get(player).getLevel() >= slotCost.getMmoLevelNeed();
    }

    public static boolean hasLevel(SlotCost slotCost, Player player) {
        return player.getLevel() >= slotCost.getLevelNeed();
    }

    public static boolean hasCost(SlotCost slotCost, Player player) {
        // With no economy present, the money cost is treated as met.
        return NPCorePlugin.getEconomy().isEmpty() || NPCorePlugin.getEconomy().get().getBalance(player) >= slotCost.getMoneyCost();
    }

    public static boolean hasPermission(SlotCost slotCost, Player player) {
        final String permission = slotCost.getPermission();
        // A null or empty permission means no permission is required.
        return permission == null || permission.isEmpty() || player.hasPermission(permission);
    }
}
