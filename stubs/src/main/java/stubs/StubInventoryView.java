// Stand-in for the Paper API (stubs/): a top inventory shown above the player's own.
package stubs;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public record StubInventoryView(Inventory getTopInventory, Inventory getBottomInventory, HumanEntity getPlayer)
        implements InventoryView {

    @Override
    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0) {
            return null;
        }
        return rawSlot < getTopInventory.getSize() ? getTopInventory : getBottomInventory;
    }

    /**
     * Raw slots after the top inventory map to the player's storage rows (9-35) and then the hotbar.
     */
    @Override
    public int convertSlot(int rawSlot) {
        int top = getTopInventory.getSize();
        if (rawSlot < top) {
            return rawSlot;
        }
        int slot = rawSlot - top;
        return slot < 27 ? slot + 9 : slot - 27;
    }
}
