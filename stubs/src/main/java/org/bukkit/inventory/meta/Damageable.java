// Stand-in for the Paper API (stubs/): the damage of an item that wears out, implemented by
// stubs.StubItemMeta.
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {

    int getDamage();

    void setDamage(int damage);

    boolean hasMaxDamage();

    /**
     * Throws when hasMaxDamage is false.
     */
    int getMaxDamage();

    /**
     * Null clears it.
     */
    void setMaxDamage(Integer maxDamage);
}
