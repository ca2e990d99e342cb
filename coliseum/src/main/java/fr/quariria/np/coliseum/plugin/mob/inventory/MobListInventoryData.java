package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;
import lombok.Setter;

/**
 * Donnees du GUI de liste des mobs custom: taille de l'inventaire et page courante.
 */
public class MobListInventoryData extends AbstractInventoryData {

    @Getter
    @Setter
    private int page;

    public MobListInventoryData(int page) {
        // Always 54 slots: one navigation row plus 45 mob entries.
        super(54);
        this.page = page;
    }
}
