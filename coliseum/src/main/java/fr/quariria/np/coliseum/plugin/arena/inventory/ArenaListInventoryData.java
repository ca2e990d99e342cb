package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;
import lombok.Setter;

/**
 * Données de l'inventaire de sélection des arènes (page courante).
 */
@Getter
@Setter
public class ArenaListInventoryData extends AbstractInventoryData {

    private int page;

    public ArenaListInventoryData(int page) {
        // Always 54 slots: one toolbar row plus 45 list entries.
        super(54);
        this.page = page;
    }
}
