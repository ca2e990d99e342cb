package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/** 
 * @description GUI paginé affichant la liste des drops supplémentaires d'un mob et permettant leur gestion. 
*/

public class MobDropsInventory extends AbstractInventory<MobDropsInventoryData> {

    /**
     * The top row of 9 slots holds the controls, which leaves 54 - 9 = 45 slots for drop entries.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    /** 
     * @description Le Constructor du GUI de liste des drops. 
     * @param mobId l'identifiant du mob
     * @param page le numéro de page à afficher
    */

    public MobDropsInventory(String mobId, int page) {
        super(new MobDropsInventoryData(mobId, page));
    }

    /** 
     * @description Ouvre le GUI de liste des drops pour le joueur spécifié. 
     * @param player le joueur pour lequel ouvrir l'inventaire
     * @param mobId l'identifiant du mob
     * @param page le numéro de page
    */

    public static void open(Player player, String mobId, int page) {
        new MobDropsInventory(mobId, page).getInventory(player).bukkitSync(inv -> { player.openInventory(inv); return null; });
    }

    /** 
     * @description Gère la navigation entre les pages, l'ajout d'un nouveau drop et l'ouverture de l'éditeur d'un drop spécifique. 
    */

    @Override
    protected void registerEvent() {
        // The last predicate matches every click and cancels it, so the glass and the entry icons
        // can't be taken out of this menu.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.BACK), event -> { event.setCancelled(true); MobEditInventory.open((Player) event.getWhoClicked(), data.getMobId()); });
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.ADD_DROP), this::addDrop);
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.TOGGLE_VANILLA_DROPS), this::toggleVanillaDrops);
        clickActions.put(event -> MobGuiUtils.getDropIndex(event).isPresent(), this::openDrop);
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    /** 
     * @description Construit l'inventaire paginé avec la liste des drops existants. 
     * @param playerViewer le joueur visualisant l'inventaire
     * @return l'objet Inventory construit
    */

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(), ComponentUtils.translate("quariria-project.coliseum.inventory.title.drops", playerViewer, Map.of("id", Component.text(data.getMobId()))));

        IntStream.range(0, 9).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        List<MobDropData> drops = mob().getExtraDrops();
        // This is the zero-based index of the last page. 45 drops give (44)/45 = 0, so one page,
        // and 46 drops give 1. An empty list gives (-1)/45 = 0, because Java division truncates
        // toward zero.
        int totalPages = Math.max(0, (drops.size() - 1) / ENTRIES_PER_PAGE);

        inventory.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));
        // The previous button is disabled on page 0, and the next button is disabled on the last
        // page.
        inventory.setItem(1, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(), ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer), data.getPage() <= 0));
        inventory.setItem(4, MobEditorItems.getActionButton(MobEditorItemConfigType.ADD_DROP, MobAction.ADD_DROP, playerViewer));
        inventory.setItem(7, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(), ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer), data.getPage() >= totalPages));
        inventory.setItem(8, MobEditorItems.getVanillaDropsToggleButton(mob(), playerViewer));

        // The first entry shown is page * 45, so page 2 starts at drop 90. Entries go into slots 9
        // to 53 and stop at the end of the list.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < drops.size(); i++) { int index = from + i; inventory.setItem(9 + i, MobEditorItems.getDropListItem(index, drops.get(index), playerViewer)); }

        return inventory;
    }

    /** 
     * @description Gère le changement de page dans l'inventaire. 
     * @param event l'événement de clic dans l'inventaire
    */

    private void navigate(InventoryClickEvent event) { event.setCancelled(true); int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0); open((Player) event.getWhoClicked(), data.getMobId(), page); }

    /** 
     * @description Ajoute un drop vide à la liste du mob et ouvre l'éditeur du drop nouvellement créé. 
     * @param event l'événement de clic dans l'inventaire
    */

    private void addDrop(InventoryClickEvent event) {
        // The new drop is appended, so its index is size - 1 when its editor opens.
        event.setCancelled(true); CustomMobData mob = mob(); mob.getExtraDrops().add(new MobDropData());
        NPColiseumPlugin.getMobManager().saveData(mob);
        MobDropEditInventory.open((Player) event.getWhoClicked(), data.getMobId(), mob.getExtraDrops().size() - 1);
    }

    /** 
     * @description Ouvre le menu de modification pour un drop sélectionné. 
     * @param event l'événement de clic dans l'inventaire
    */

    private void openDrop(InventoryClickEvent event) { event.setCancelled(true); MobGuiUtils.getDropIndex(event).ifPresent(index -> MobDropEditInventory.open((Player) event.getWhoClicked(), data.getMobId(), index)); }

    /** 
     * @description Bascule l'activation des drops vanilla, ou la remet à la valeur par défaut sur un clic droit. 
     * @param event l'événement de clic dans l'inventaire
    */

    private void toggleVanillaDrops(InventoryClickEvent event) {
        event.setCancelled(true); CustomMobData mob = mob();
        // A right-click restores the default that a new CustomMobData starts with. Any other click
        // flips the current value.
        mob.setVanillaDropsEnabled(event.isRightClick() ? new CustomMobData().isVanillaDropsEnabled() : !mob.isVanillaDropsEnabled());
        NPColiseumPlugin.getMobManager().saveData(mob);
        // The same page is reopened so the toggle button shows the new state.
        open((Player) event.getWhoClicked(), data.getMobId(), data.getPage());
    }

    /** 
     * @description Récupère les données du mob en cours d'édition. 
     * @return l'instance de CustomMobData
    */

    private CustomMobData mob() { return NPColiseumPlugin.getMobManager().getData().get(data.getMobId()); }
}
