/*
 * Holds the per-menu state of the kit-selection GUI: the inventory size, the fixed arena id and
 * the page currently shown, which has a setter.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;
import lombok.Setter;

@Getter
public class KitSelectInventoryData extends AbstractInventoryData {

    /**
     * Id of the arena whose kits are offered.
     */
    private final String arenaId;

    @Setter
    private int page;

    public KitSelectInventoryData(int size, String arenaId, int page) {
        super(size);
        this.arenaId = arenaId;
        this.page = page;
    }
}
