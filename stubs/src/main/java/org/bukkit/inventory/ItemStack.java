// Stand-in for the Paper API (stubs/): a stack of one material with its meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import stubs.StubItemMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private StubItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isEmpty() {
        return type == null || type.isAir() || amount <= 0;
    }

    /**
     * Always 64 in this stub; Paper takes the limit from the material, e.g. 16 for ender pearls
     * and 1 for swords.
     */
    public int getMaxStackSize() {
        return 64;
    }

    /**
     * A copy of the meta: changes apply once set back with setItemMeta. Air has none.
     */
    public ItemMeta getItemMeta() {
        if (type == null || type.isAir()) {
            return null;
        }
        return meta == null ? new StubItemMeta() : meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /**
     * Always true in this stub; Paper returns false when the meta does not fit the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : ((StubItemMeta) itemMeta).clone();
        return true;
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return meta == null ? 0 : meta.getEnchantLevel(enchantment);
    }

    public int removeEnchantment(Enchantment enchantment) {
        int level = getEnchantmentLevel(enchantment);
        if (meta != null) {
            meta.removeEnchant(enchantment);
        }
        return level;
    }

    /**
     * Same material and meta, whatever the amount.
     */
    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && Objects.equals(metaOrEmpty(), other.metaOrEmpty());
    }

    private StubItemMeta metaOrEmpty() {
        return meta == null ? new StubItemMeta() : meta;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (hasItemMeta()) {
            map.put("meta", meta.clone());
        }
        return map;
    }

    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")),
                map.get("amount") instanceof Number n ? n.intValue() : 1);
        if (map.get("meta") instanceof StubItemMeta itemMeta) {
            item.meta = itemMeta.clone();
        }
        return item;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack other && other.amount == amount && isSimilar(other);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, metaOrEmpty());
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
