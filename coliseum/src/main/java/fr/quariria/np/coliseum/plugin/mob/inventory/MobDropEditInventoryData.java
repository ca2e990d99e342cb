package fr.quariria.np.coliseum.plugin.mob.inventory;

import lombok.Getter;

/** 
 * @description Modèle de données contenant l'index du drop en cours d'édition. 
*/

public class MobDropEditInventoryData extends MobInventoryData {

    /** 
     * @description index du drop ciblé dans la liste du mob. 
    */

    @Getter
    private final int dropIndex;


    /** 
     * @description Le Constructor des données de l'éditeur de drop. 
     * @param mobId l'identifiant du mob
     * @param dropIndex l'index du drop ciblé
    */

    public MobDropEditInventoryData(String mobId, int dropIndex) { super(27, mobId); this.dropIndex = dropIndex; }
}
