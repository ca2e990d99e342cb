// Stand-in for the Paper API (stubs/): what an entity wears and holds, with drop chances;
// implemented by stubs.StubEquipment.
package org.bukkit.inventory;

public interface EntityEquipment {

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    ItemStack getHelmet();

    void setHelmet(ItemStack item);

    ItemStack getChestplate();

    void setChestplate(ItemStack item);

    ItemStack getLeggings();

    void setLeggings(ItemStack item);

    ItemStack getBoots();

    void setBoots(ItemStack item);

    float getDropChance(EquipmentSlot slot);

    void setDropChance(EquipmentSlot slot, float chance);
}
