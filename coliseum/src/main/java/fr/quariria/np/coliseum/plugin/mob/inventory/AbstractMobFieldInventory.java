package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.core.utils.NbtConstant;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

/** 
 * @description Classe abstraite définissant la structure commune des GUI de modification de champs. 
*/

public abstract class AbstractMobFieldInventory extends AbstractInventory<MobInventoryData> {

    /** 
     * @description Le Constructor du GUI de l'édition de champ. 
     * @param mobId l'identifiant du mob
     * @param size la taille de l'inventaire à afficher
    */

    protected AbstractMobFieldInventory(String mobId, int size) {
        // Each field editor builds its data from the mob id and the slot count given by the
        // subclass.
        super(new MobInventoryData(size, mobId));
    }

    /** 
     * @description Méthode définissant les raccourcis de clic de cet inventaire. 
    */

    @Override
    protected void registerEvent() {
        // The back arrow and the field items are registered here for every field editor, and
        // subclasses add their own handlers through registerExtraEvents.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.BACK), this::onBack);
        clickActions.put(MobGuiUtils::isField, this::onFieldClick);
        registerExtraEvents();
    }

    /** 
     * @description Méthode de surcharge permettant d'ajouter des événements spécifiques. 
    */

    protected void registerExtraEvents() {
        // Par défaut aucun
    }

    /** 
     * @description Gère le clic sur la flèche de retour pour revenir au menu d'édition du mob. 
     * @param event l'événement de clic dans l'inventaire
    */

    protected void onBack(InventoryClickEvent event) {
        // Cancelling keeps the arrow from being moved into the player's inventory before the edit
        // menu opens.
        event.setCancelled(true);
        MobEditInventory.open((Player) event.getWhoClicked(), data.getMobId());
    }

    /** 
     * @description Traite l'interaction avec un champ et délègue au gestionnaire de clic. 
     * @param event l'événement de clic dans l'inventaire
    */

    protected void onFieldClick(InventoryClickEvent event) {
        event.setCancelled(true);
        // A field item must carry NP_MOB_FIELD holding the exact name of a MobField constant. A
        // missing tag makes orElseThrow throw, and an unknown name makes valueOf throw.
        MobField field = MobField.valueOf(NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_MOB_FIELD).orElseThrow());
        MobFieldClickHandler.handle((Player) event.getWhoClicked(), data.getMobId(), field, mob(), event.isRightClick());
    }

    /** 
     * @description Récupère les données actuelles du mob édité. 
     * @return l'instance de CustomMobData
    */

    protected CustomMobData mob() {
        // The mob is looked up again on each call, so the handler sees the latest saved state.
        return NPColiseumPlugin.getMobManager().getData().get(data.getMobId());
    }
}
