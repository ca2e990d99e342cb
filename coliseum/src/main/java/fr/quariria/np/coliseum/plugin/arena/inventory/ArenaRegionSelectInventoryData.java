/*
 * Holds the state of the region selection menu: a fixed 54-slot size plus the current page.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;
import lombok.Setter;

public class ArenaRegionSelectInventoryData extends ArenaInventoryData {
    @Getter
    @Setter
    private int page;

    public ArenaRegionSelectInventoryData(String arenaId, int page) {
        // 54 slots give a nine-slot control row and 45 region slots.
        super(54, arenaId);
        this.page = page;
    }
}
