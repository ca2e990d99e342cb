package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;

/**
 * Donnees partagees entre les differents GUI d'edition d'un mob custom.
 * Porte l'id du mob et la taille de l'inventaire affiche.
 */
public class MobInventoryData extends AbstractInventoryData {

    @Getter
    private final String mobId;

    /**
     * The size is the slot count of the GUI. The mob id is the key used to look the mob up in the
     * mob manager.
     */
    public MobInventoryData(int size, String mobId) {
        super(size);
        this.mobId = mobId;
    }
}
