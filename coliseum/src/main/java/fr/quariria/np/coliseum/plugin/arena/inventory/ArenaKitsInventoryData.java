package fr.quariria.np.coliseum.plugin.arena.inventory;

import lombok.Getter;
import lombok.Setter;

/** Data de l'inventaire de sélection des kits de l'arène. */
@Getter
public class ArenaKitsInventoryData extends ArenaInventoryData {

    @Setter private int page;

    public ArenaKitsInventoryData(String arenaId, int page) {
        // 45 slots give five rows: the header plus two card and toggle pairs, ending at slot 44.
        super(45, arenaId);
        this.page = page;
    }
}
