// Stand-in for the Paper API (stubs/): 36 storage slots (0-8 the hotbar), then boots, leggings,
// chestplate, helmet and the off hand.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    /**
     * Boots, leggings, chestplate, helmet.
     */
    ItemStack[] getArmorContents();

    void setArmorContents(ItemStack[] items);
    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
