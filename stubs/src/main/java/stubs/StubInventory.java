// Stand-in for the Paper API (stubs/): an inventory as an array of slots with a title and holder.
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StubInventory implements Inventory {

    private final ItemStack[] slots;
    private final InventoryHolder holder;
    private final Component title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public StubInventory(InventoryHolder holder, int size, Component title) {
        this.slots = new ItemStack[size];
        this.holder = holder;
        this.title = title;
    }

    public Component title() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        // Past the end, as Paper does, an empty slot.
        return index < slots.length ? slots[index] : null;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        // A copy is stored, as Paper does: later changes to the caller's stack do not reach the slot.
        slots[index] = item == null || item.isEmpty() ? null : item.clone();
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(slots, slots.length);
    }

    @Override
    public void setContents(ItemStack[] items) {
        // Entries past the inventory's size are ignored here, whereas Paper throws
        // IllegalArgumentException for an array longer than the inventory.
        for (int i = 0; i < slots.length; i++) {
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    /**
     * Storage slots that addItem fills, in order.
     */
    protected int storageSize() {
        return slots.length;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack rest = items[i].clone();
            for (int slot = 0; slot < storageSize() && rest.getAmount() > 0; slot++) {
                ItemStack current = slots[slot];
                // Stacks fill only up to the item's own maximum; the inventory's maximum stack
                // size, which Bukkit also applies, is not consulted.
                if (current != null && current.isSimilar(rest) && current.getAmount() < current.getMaxStackSize()) {
                    int moved = Math.min(rest.getAmount(), current.getMaxStackSize() - current.getAmount());
                    current.setAmount(current.getAmount() + moved);
                    rest.setAmount(rest.getAmount() - moved);
                }
            }
            for (int slot = 0; slot < storageSize() && rest.getAmount() > 0; slot++) {
                if (slots[slot] == null) {
                    ItemStack placed = rest.clone();
                    placed.setAmount(Math.min(rest.getAmount(), rest.getMaxStackSize()));
                    slots[slot] = placed;
                    rest.setAmount(rest.getAmount() - placed.getAmount());
                }
            }
            if (rest.getAmount() > 0) {
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public void clear() {
        Arrays.fill(slots, null);
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }
}
