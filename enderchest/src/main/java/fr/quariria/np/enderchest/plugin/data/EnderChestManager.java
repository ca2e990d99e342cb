/*
 * Stores each player's ender-chest items by UUID. A new record starts with an empty slot map and a
 * last purchased slot of 8. saveFromInventory writes one open GUI page back into that map and
 * marks the record edited.
 */
package fr.quariria.np.enderchest.plugin.data;

import fr.quariria.core.plugin.data.AbstractManager;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EnderChestManager extends AbstractManager<EnderChestModuleData, UUID> {

    public EnderChestManager() {
        super("EnderChest", true,
                () -> new EnderChestModuleData().setEnderChestData(new LinkedHashMap<>()).setLastPurchasedSlot(8));
    }

    public void saveFromInventory(UUID uniqueId, Inventory inventory) {
        final var enderChestData = this.getData(uniqueId);

        // The page number is read from an NBT tag on the item in slot 1. It throws if that tag is
        // missing.
        final int page = NbtUtils.getTag(inventory.getItem(1), NbtConstant.NP_CURRENT_PAGE).orElseThrow();

        final var length = inventory.getContents().length;
        // The first row holds the GUI controls; each page stores 27 slots
        for (int i = 9; i < length; i++) {
            ItemStack item = inventory.getItem(i);
            if (Objects.nonNull(item) && !NbtUtils.getTag(item, NbtConstant.NP_STATIC_ITEM).orElse(false)) {
                // The key is an absolute slot. For example, GUI slot 12 on page 2 gives
                // (12-9)+2*27 = 57.
                enderChestData.getEnderChestData().put((i - 9) + (page * 27), inventory.getItem(i));
            } else {
                // Empty slots and static filler items drop the key, so an item moved away does not
                // stay stored.
                enderChestData.getEnderChestData().remove((i - 9) + (page * 27));
            }
        }
        this.addEdited(enderChestData);
    }

    @Override
    public Class<EnderChestModuleData> getChildClass() {
        return EnderChestModuleData.class;
    }

    // Rounds down to the two most significant digits
    public static double formatNumber(double number) {
        // For example, 12345 gives length 4 and factor 1000, and floor(12.345)*1000 = 12000.
        int length = (int) Math.log10(number);
        double factor = Math.pow(10, length - 1);

        return Math.floor(number / factor) * factor;
    }
}
