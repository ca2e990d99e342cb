/*
 * Per-player ender chest record: items keyed by global slot index, which is the page times 27 plus
 * the slot within the page, and the index of the last slot bought.
 */
package fr.quariria.np.enderchest.data;

import fr.quariria.pluginCore.data.AbstractModuleData;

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
    private LinkedHashMap<Integer, ItemStack> enderChestData;
    private Integer lastPurchasedSlot;

    /**
     * Equality and hash use only the unique data id, so two records for the same player compare
     * equal whatever items they hold.
     */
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
