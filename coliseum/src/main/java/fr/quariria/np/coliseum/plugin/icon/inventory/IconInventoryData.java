/*
 * Carries the owner type and id edited by an IconInventory, with the inventory size fixed at 27
 * slots, which is three rows.
 */
package fr.quariria.np.coliseum.plugin.icon.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;

@Getter
public class IconInventoryData extends AbstractInventoryData {

    private final IconOwnerType ownerType;
    private final String        ownerId;

    public IconInventoryData(IconOwnerType ownerType, String ownerId) {
        super(27);
        this.ownerType = ownerType;
        this.ownerId = ownerId;
    }

}
