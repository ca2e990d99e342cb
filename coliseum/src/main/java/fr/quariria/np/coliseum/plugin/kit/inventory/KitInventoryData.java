/*
 * Holds the ID of the kit a kit GUI works on, fixed at construction, with a caller-chosen
 * inventory size.
 */
package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;

@Getter
public class KitInventoryData extends AbstractInventoryData {

    private final String kitId;

    public KitInventoryData(int size, String kitId) {
        super(size);
        this.kitId = kitId;
    }
}
