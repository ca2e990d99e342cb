package fr.quariria.np.coliseum.plugin.mob.inventory;

import lombok.Getter;
import lombok.Setter;

/** 
 * @description Modèle de données contenant la page d'affichage actuelle de la liste des drops supplémentaires. 
*/

public class MobDropsInventoryData extends MobInventoryData {

    /** 
     * @description page actuelle de l'inventaire de liste. 
    */

    @Getter
    @Setter
    private int page;


    /** 
     * @description Le Constructor des données de la liste des drops. 
     * @param mobId l'identifiant du mob
     * @param page le numéro de page à afficher
    */

    public MobDropsInventoryData(String mobId, int page) { super(54, mobId); this.page = page; }
}
