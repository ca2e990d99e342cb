/*
 * Adds the current page number to the owner data for EffectsInventory and fixes the size at 54
 * slots, which is six rows.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EffectsInventoryData extends EffectInventoryData {

    private int page;

    public EffectsInventoryData(EffectOwnerType ownerType, String ownerId, int page) {
        super(54, ownerType, ownerId);
        this.page = page;
    }

}
