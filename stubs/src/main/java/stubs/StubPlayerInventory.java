// Stand-in for the Paper API (stubs/): a player's 41 slots (hotbar 0-8, storage 9-35, armour
// 36-39 from boots to helmet, off hand 40) and the held hotbar slot; also the player's equipment.
package stubs;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps all of a player's slots in one 41-slot inventory, and the armour and off-hand getters read
 * fixed slots. Here an empty armour slot gives air, where Paper's player inventory gives null.
 */
public class StubPlayerInventory extends StubInventory implements PlayerInventory, EntityEquipment {

    private static final int BOOTS = 36;
    private static final int OFF_HAND = 40;

    private final Map<EquipmentSlot, Float> dropChances = new ConcurrentHashMap<>();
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

    private ItemStack itemOrAir(int slot) {
        ItemStack item = getItem(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    @Override
    public ItemStack getItemInOffHand() {
        return itemOrAir(OFF_HAND);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        setItem(OFF_HAND, item);
    }

    @Override
    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(getContents(), BOOTS, OFF_HAND);
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) {
            setItem(BOOTS + i, i < items.length ? items[i] : null);
        }
    }

    @Override
    public ItemStack getHelmet() {
        return itemOrAir(BOOTS + 3);
    }

    @Override
    public void setHelmet(ItemStack item) {
        setItem(BOOTS + 3, item);
    }

    @Override
    public ItemStack getChestplate() {
        return itemOrAir(BOOTS + 2);
    }

    @Override
    public void setChestplate(ItemStack item) {
        setItem(BOOTS + 2, item);
    }

    @Override
    public ItemStack getLeggings() {
        return itemOrAir(BOOTS + 1);
    }

    @Override
    public void setLeggings(ItemStack item) {
        setItem(BOOTS + 1, item);
    }

    @Override
    public ItemStack getBoots() {
        return itemOrAir(BOOTS);
    }

    @Override
    public void setBoots(ItemStack item) {
        setItem(BOOTS, item);
    }

    @Override
    public float getDropChance(EquipmentSlot slot) {
        return dropChances.getOrDefault(slot, 1f);
    }

    @Override
    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        // Any number is stored here, unlike Paper, which throws IllegalArgumentException for a
        // slot outside 0-8.
        this.heldSlot = slot;
    }
}
