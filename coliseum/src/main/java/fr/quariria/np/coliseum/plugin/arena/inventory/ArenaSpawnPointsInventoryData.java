/*
 * Holds the arena id, a fixed 54-slot size and the mutable page index for the spawn point list.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ArenaSpawnPointsInventoryData extends ArenaInventoryData {

    private int page;

    public ArenaSpawnPointsInventoryData(String arenaId, int page) {
        super(54, arenaId);
        this.page = page;
    }
}
