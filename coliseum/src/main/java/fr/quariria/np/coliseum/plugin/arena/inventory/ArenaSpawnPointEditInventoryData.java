/*
 * Holds the state of the spawn-point edit menu: a fixed 27-slot size and the index of the spawn
 * point being edited.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;

public class ArenaSpawnPointEditInventoryData extends ArenaInventoryData {
    @Getter
    private final int spawnIndex;

    public ArenaSpawnPointEditInventoryData(String arenaId, int spawnIndex) {
        // 27 slots are three rows, enough for the control row and the three field buttons in slots
        // 10 to 12.
        super(27, arenaId);
        this.spawnIndex = spawnIndex;
    }
}
