/*
 * Keeps per-player ender chest data keyed by UUID. New players start with an empty item map and a
 * last purchased slot of 8. It also copies an open ender chest page back into that data.
 */
package fr.quariria.np.enderchest.data;

import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.pluginCore.data.AbstractManager;
import fr.quariria.pluginCore.utils.NbtUtils;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EnderChestManager extends AbstractManager<EnderChestModuleData, UUID> {
    public EnderChestManager() {
        super("EnderChest", true, () -> new EnderChestModuleData()
                .setEnderChestData(new LinkedHashMap<>())
                .setLastPurchasedSlot(8));
    }

    public void saveFromInventory(UUID uniqueId, Inventory inventory) {
        EnderChestModuleData enderChestData = this.getData(uniqueId);
        // The page number comes from a tag on the item in slot 1, and if that tag is missing,
        // orElseThrow stops the save.
        int page = NbtUtils.<Integer>getTag(inventory.getItem(1), NbtConstant.NP_CURRENT_PAGE).orElseThrow();

        // The first row holds the GUI controls; each page stores 27 slots
        int length = inventory.getContents().length;
        for (int i = 9; i < length; i++) {
            var item = inventory.getItem(i);
            // Empty slots and items tagged as static GUI items remove the stored entry, so a
            // cleared slot keeps no old item. On page 2, slot 9 maps to key 54.
            if (Objects.nonNull(item) && !NbtUtils.<Boolean>getTag(item, NbtConstant.NP_STATIC_ITEM).orElse(false)) {
                enderChestData.getEnderChestData().put(i-9 + page*27, inventory.getItem(i));
            } else {
                enderChestData.getEnderChestData().remove(i - 9 + page*27);
            }
        }
        this.addEdited(enderChestData);
    }

    @Override
    public Class<EnderChestModuleData> getChildClass() {
        return EnderChestModuleData.class;
    }

    /**
     * Rounds down to two significant digits: for 12345, log10 gives 4, the coefficient is 10^3 =
     * 1000, and floor(12.345) * 1000 returns 12000.
     */
    public static double formatNumber(double number) {
        int longueur = (int) Math.log10(number); // Déterminer le nombre de chiffres moins un
        double coefficient = Math.pow(10, longueur - 1); // Calculer le coefficient pour conserver deux chiffres significatifs
        return Math.floor(number / coefficient) * coefficient;
    }

}
