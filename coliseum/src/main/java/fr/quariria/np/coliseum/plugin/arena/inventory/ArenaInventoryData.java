package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;

/** Data commune aux inventaires liés à une arène donnée. */
@Getter
public class ArenaInventoryData extends AbstractInventoryData {

    /**
     * Only the id is kept. The arena is fetched again from the manager when needed and may no
     * longer exist.
     */
    private final String arenaId;

    public ArenaInventoryData(int size, String arenaId) {
        super(size);
        this.arenaId = arenaId;
    }
}
