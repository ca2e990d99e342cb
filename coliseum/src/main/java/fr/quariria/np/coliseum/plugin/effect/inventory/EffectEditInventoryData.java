/*
 * Data for the edit menu, which fixes the size at 27 slots and adds the index of the edited effect
 * to the owner type and id.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

@Getter
@FieldDefaults(level = AccessLevel.PRIVATE)
public class EffectEditInventoryData extends EffectInventoryData {
    final int effectIndex;

    public EffectEditInventoryData(EffectOwnerType ownerType, String ownerId, int effectIndex) {
        super(27, ownerType, ownerId);
        this.effectIndex = effectIndex;
    }
}
