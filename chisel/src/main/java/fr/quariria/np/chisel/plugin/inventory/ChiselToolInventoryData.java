/*
 * Per-view state for ChiselToolInventory: a 54-slot size and the zero-based page, which
 * buildInventory clamps and writes back.
 */
package fr.quariria.np.chisel.plugin.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChiselToolInventoryData extends AbstractInventoryData {

    private int page = 0;

    public ChiselToolInventoryData() {
        super(54);
    }

}
