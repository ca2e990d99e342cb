package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;
import lombok.Setter;

/**
 * Données de l'inventaire des flags de région (page courante).
 */
@Getter
@Setter
public class ArenaRegionFlagsInventoryData extends ArenaInventoryData {

    private int page;

    public ArenaRegionFlagsInventoryData(String arenaId, int page) {
        // 54 slots: one toolbar row plus 45 flag entries per page.
        super(54, arenaId);
        this.page = page;
    }
}
