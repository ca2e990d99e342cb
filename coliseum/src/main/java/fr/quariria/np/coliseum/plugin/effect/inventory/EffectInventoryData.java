/*
 * Shared data for the effect menus: the slot count goes to the base class, plus a final owner type
 * and owner id that the menus use to look up, save and delete effects.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

@Getter
@FieldDefaults(level = AccessLevel.PRIVATE)
public class EffectInventoryData extends AbstractInventoryData {
    final EffectOwnerType ownerType;
    final String ownerId;

    public EffectInventoryData(int size, EffectOwnerType ownerType, String ownerId) {
        super(size);
        this.ownerType = ownerType;
        this.ownerId = ownerId;
    }
}
