package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ArenaWaveEditInventoryData extends ArenaInventoryData {
    /** Wave being edited. */
    private final int waveIndex;
    /** Current page of the action list. */
    @Setter
    private int page;

    public ArenaWaveEditInventoryData(String arenaId, int waveIndex, int page) {
        // 54 slots is six rows: one control row plus 45 action entries.
        super(54, arenaId);
        this.waveIndex = waveIndex;
        this.page = page;
    }
}
