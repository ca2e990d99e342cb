/*
 * Per-player ender-chest record holding absolute slot-to-item entries and the last purchased slot.
 * Equality and hashing use only the unique data id, so two records for the same UUID count as
 * equal whatever items they hold.
 */
package fr.quariria.np.enderchest.plugin.data;

import fr.quariria.core.plugin.data.AbstractModuleData;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.inventory.ItemStack;

@Getter
@Setter
@Accessors(chain = true)
public class EnderChestModuleData extends AbstractModuleData<UUID> {
    /**
     * Keys are absolute slots across pages, computed as page*27 plus the GUI slot minus 9.
     */
    private LinkedHashMap<Integer, ItemStack> enderChestData;
    private Integer lastPurchasedSlot;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnderChestModuleData that = (EnderChestModuleData) o;
        return Objects.equals(this.getUniqueDataId(), that.getUniqueDataId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getUniqueDataId());
    }
}
