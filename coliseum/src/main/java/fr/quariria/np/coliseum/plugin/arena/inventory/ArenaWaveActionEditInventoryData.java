/*
 * Binds a 27-slot editor to one arena id, wave index and action index, none of which change after
 * construction.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;

@Getter
public class ArenaWaveActionEditInventoryData extends ArenaInventoryData {

    private final int waveIndex;
    private final int actionIndex;

    public ArenaWaveActionEditInventoryData(String arenaId, int waveIndex, int actionIndex) {
        super(27, arenaId);
        this.waveIndex = waveIndex;
        this.actionIndex = actionIndex;
    }
}
