/*
 * Adds a page index to the mob id for the type picker, fixed at 54 slots.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MobTypeSelectInventoryData extends MobInventoryData {

    private int page;

    public MobTypeSelectInventoryData(String mobId, int page) {
        super(54, mobId);
        this.page = page;
    }
}
