package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorChatListener;

import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** 
 * @description GUI d'édition d'un drop supplémentaire (ajout ou retrait d'item, modification du taux). 
*/

public class MobDropEditInventory extends AbstractInventory<MobDropEditInventoryData> {

    /** 
     * @description Slot où est placé l'item du drop. 
    */

    public static final int ITEM_SLOT = 10;
    /**
     * These slots are left without glass filler so the player can put in or take out the drop
     * item. Every other slot is covered.
     */
    private static final Set<Integer> REAL_SLOTS = Set.of(ITEM_SLOT);


    /** 
     * @description Le Constructor du GUI d'édition de drop. 
     * @param mobId l'identifiant du mob ciblé
     * @param dropIndex l'index du drop dans la liste des extraDrops
    */

    public MobDropEditInventory(String mobId, int dropIndex) {
        super(new MobDropEditInventoryData(mobId, dropIndex));
    }

    /** 
     * @description Ouvre le GUI d'édition du drop pour le joueur spécifié. 
     * @param player le joueur pour lequel ouvrir l'inventaire
     * @param mobId l'identifiant du mob
     * @param dropIndex l'index du drop
    */

    public static void open(Player player, String mobId, int dropIndex) {
        new MobDropEditInventory(mobId, dropIndex).getInventory(player).bukkitSync(inv -> { player.openInventory(inv); return null; });
    }

    /** 
     * @description Gère le retour à la liste des drops, la suppression de cet objet et la modification du taux. 
    */

    @Override
    protected void registerEvent() {
        // Before leaving, whatever sits in ITEM_SLOT is saved, or an item just placed would be
        // lost. The list then reopens at page 0.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.BACK), event -> {
            event.setCancelled(true);
            saveItemFromInventory(event.getInventory());
            MobDropsInventory.open((Player) event.getWhoClicked(), data.getMobId(), 0);
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.DELETE_DROP), this::delete);
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.EDIT_DROP_CHANCE), this::promptDropChance);
    }

    /** 
     * @description Construit l'inventaire de 27 slots avec l'item libre, le bouton du taux et les boutons d'action. 
     * @param playerViewer le joueur visualisant l'inventaire
     * @return l'objet Inventory construit
    */

    @Override
    public Inventory buildInventory(Player playerViewer) {
        MobDropData drop = drop();
        // The size comes from MobDropEditInventoryData and is always 27.
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(), ComponentUtils.translate("quariria-project.coliseum.inventory.title.drop-edit", playerViewer));

        IntStream.range(0, data.getSize()).filter(i -> !REAL_SLOTS.contains(i)).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        inventory.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));
        inventory.setItem(8, MobEditorItems.getActionButton(MobEditorItemConfigType.DELETE_DROP, MobAction.DELETE_DROP, playerViewer));

        // A null drop means the mob is gone or the index is past the end of the list. The item
        // slot then stays empty and no chance button is shown.
        if (drop != null) {
            inventory.setItem(ITEM_SLOT, drop.getItem());
            inventory.setItem(12, MobEditorItems.getDropChanceButton(drop, playerViewer));
        }

        return inventory;
    }

    /** 
     * @description Lance la demande de saisie du taux de probabilité via le chat, ou remet le taux par défaut si c'est un clic droit. 
     * @param event l'événement de clic dans l'inventaire
    */

    private void promptDropChance(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();

        // A right-click resets the chance to the value a new MobDropData starts with. The slot
        // item is saved first because reopening rebuilds the inventory from the stored data.
        if (event.isRightClick()) {
            saveItemFromInventory(event.getInventory());
            MobDropData drop = drop();
            if (drop != null) { drop.setDropChance(new MobDropData().getDropChance()); NPColiseumPlugin.getMobManager().saveData(mob()); }
            open(player, data.getMobId(), data.getDropIndex());
            return;
        }

        // The menu closes so the next chat message can be read as the new chance. The pending
        // input is keyed by the player's UUID.
        player.closeInventory();
        MobEditorChatListener.waitingForInput.put(player.getUniqueId(), MobEditorChatListener.ChatInput.editDropChance(data.getMobId(), data.getDropIndex()));
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.mob.drop.field-name", player);
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.coliseum.mob.message.prompt-field", player, Map.of("field", fieldName))));
    }

    /** 
     * @description Supprime le drop de la liste si confirmé par un shift-clic. 
     * @param event l'événement de clic dans l'inventaire
    */

    private void delete(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        CustomMobData mob = mob();
        
        // A stale index, for example after another removal, sends the player back to the list
        // without changing anything.
        if (mob == null || data.getDropIndex() >= mob.getExtraDrops().size()) { MobDropsInventory.open(player, data.getMobId(), 0); return; }
        // Deletion needs a shift-click, and a plain click only asks for confirmation.
        if (!event.isShiftClick()) { PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.coliseum.mob.message.confirm-delete", player))); return; }

        // This removes by index, so every later drop moves down by one. Any other open editor
        // holding a higher index now points at the next drop. This editor is closed first, so its
        // close-save lands on the drop being removed rather than on the one that takes its index.
        player.closeInventory();
        mob.getExtraDrops().remove(data.getDropIndex());
        NPColiseumPlugin.getMobManager().saveData(mob); MobDropsInventory.open(player, data.getMobId(), 0);
    }

    /** 
     * @description Sauvegarde l'item placé par le joueur dans l'inventaire dans les données du drop. 
     * @param inventory l'inventaire actuel dont on récupère l'item
    */

    public void saveItemFromInventory(Inventory inventory) {
        MobDropData drop = drop();
        if (drop == null) return;

        ItemStack item = inventory.getItem(ITEM_SLOT);
        // An empty or air slot is stored as a null item.
        drop.setItem(item != null && !item.getType().isAir() ? item : null);
        NPColiseumPlugin.getMobManager().saveData(mob());
    }

    /** 
     * @description Récupère l'instance du mob à modifier. 
     * @return l'instance de CustomMobData
    */

    private CustomMobData mob() { return NPColiseumPlugin.getMobManager().getData().get(data.getMobId()); }

    /** 
     * @description Récupère l'objet MobDropData ciblé. 
     * @return l'instance de MobDropData ou null si l'index est invalide
    */

    private MobDropData drop() { CustomMobData mob = mob(); return mob == null || data.getDropIndex() >= mob.getExtraDrops().size() ? null : mob.getExtraDrops().get(data.getDropIndex()); }
}
