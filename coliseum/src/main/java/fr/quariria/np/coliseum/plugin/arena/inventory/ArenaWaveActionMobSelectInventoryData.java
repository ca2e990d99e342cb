package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ArenaWaveActionMobSelectInventoryData extends ArenaInventoryData {
    /** Wave being edited. */
    private final int waveIndex;
    /** Action being edited. */
    private final int actionIndex;
    /** Current page of the mob list. */
    @Setter
    private int page;

    public ArenaWaveActionMobSelectInventoryData(String arenaId, int waveIndex, int actionIndex, int page) {
        // 54 slots is six rows: one control row plus 45 list entries.
        super(54, arenaId);
        this.waveIndex = waveIndex;
        this.actionIndex = actionIndex;
        this.page = page;
    }
}
