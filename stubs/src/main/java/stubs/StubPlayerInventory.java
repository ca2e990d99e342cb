// Stand-in for the Paper API (stubs/): a player's 41 slots (hotbar 0-8, storage 9-35, armour
// 36-39, off hand 40) and the held hotbar slot.
package stubs;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StubPlayerInventory extends StubInventory implements PlayerInventory {

    private int heldSlot;

    public StubPlayerInventory() {
        super(null, 41, null);
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    @Override
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        this.heldSlot = slot;
    }
}
