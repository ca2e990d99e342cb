/*
 * Fixed at 54 slots, six rows; the page is the zero-based index the list view renders.
 */
package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KitListInventoryData extends AbstractInventoryData {

    private int page;

    public KitListInventoryData(int page) {
        super(54);
        this.page = page;
    }
}
