/*
 * Keeps the menu's current page next to the arena id and fixes the inventory at 54 slots.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ArenaWavesInventoryData extends ArenaInventoryData {

    private int page;

    public ArenaWavesInventoryData(String arenaId, int page) {
        super(54, arenaId);
        this.page = page;
    }
}
