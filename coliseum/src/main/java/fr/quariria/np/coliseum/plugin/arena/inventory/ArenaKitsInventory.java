/*
 * Shows a 45-slot page listing every registered kit as a card with a status toggle below it, and
 * handles clicks on them. The first row holds back, previous and next; each page shows up to 18
 * kits. A toggle edits the arena's kit id list in place, saves the arena and reopens the same page
 * so both items redraw. Toggle buttons also carry a kit id, so they meet the preview condition
 * too. Which handler runs then depends on how clickActions is consulted.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitPreviewInventory;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Sélection des kits proposés par une arène : une page de cartes « kit + toggle disponible ».
 * Cliquer le bouton de statut bascule le kit dans/hors des kits de l'arène ; cliquer la carte ouvre
 * l'aperçu du kit. Bouton Retour vers l'éditeur de l'arène.
 */
public class ArenaKitsInventory extends AbstractInventory<ArenaKitsInventoryData> {

    private static final int KITS_PER_ROW = 9;
    private static final int KIT_ROWS = 2;
    /**
     * 9 cards per row over 2 card rows gives 18 kits per page.
     */
    private static final int ENTRIES_PER_PAGE = KITS_PER_ROW * KIT_ROWS;

    public ArenaKitsInventory(String arenaId, int page) {
        super(new ArenaKitsInventoryData(arenaId, page));
    }

    public static void open(Player player, String arenaId, int page) {
        // Opens a new instance for the given page, so every navigation or toggle rebuilds the
        // inventory from current data.
        new ArenaKitsInventory(arenaId, page).getInventory(player).bukkitSync(inv -> {
            player.openInventory(inv);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(
                (InventoryClickEvent event) -> ArenaGuiUtils.isAction(event, ArenaAction.BACK),
                (InventoryClickEvent event) -> {
                    // Cancelling keeps the button from being taken out of the inventory.
                    event.setCancelled(true);
                    ArenaEditInventory.open((Player) event.getWhoClicked(), data.getArenaId());
                });
        clickActions.put(
                event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
                (InventoryClickEvent event) -> navigate(event));
        clickActions.put(
                event -> ArenaGuiUtils.isAction(event, ArenaAction.TOGGLE_ARENA_KIT),
                (InventoryClickEvent event) -> toggleKit(event));
        clickActions.put(
                event -> ArenaGuiUtils.getKitId(event).isPresent(),
                (InventoryClickEvent event) -> previewKit(event));
        // The catch-all cancels every other click, so the glass and empty slots cannot be moved.
        clickActions.put(
                event -> true,
                (InventoryClickEvent event) -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-kits", playerViewer,
                        Map.of("id", Component.text(data.getArenaId()))));

        // Première ligne en verre noir
        IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

        // Snapshot of the kit ids as an indexable list; the order of kits on the pages follows the
        // iteration order of the kit manager's map.
        List<String> allKits = List.copyOf(NPColiseumPlugin.getKitManager().getData().keySet());
        ArenaData arenaData = arena();
        // A missing arena is shown as having no enabled kits.
        List<String> arenaKits = arenaData != null ? arenaData.getKitIds() : List.of();

        // Last page index, 0-based: 18 kits gives 17/18 = 0 (one page), 19 gives 1, and 0 kits
        // gives -1/18 = 0 by integer truncation.
        int totalPages = Math.max(0, (allKits.size() - 1) / ENTRIES_PER_PAGE);

        // Slot 0 replaces the glass with Back. Previous at slot 1 is disabled on page 0, and Next
        // at slot 7 is disabled from the last page on.
        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        inventory.setItem(1, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inventory.setItem(7, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));

        // First kit of the page, e.g. page 1 starts at kit 18.
        int offset = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && offset + i < allKits.size(); i++) {
            String kitId = allKits.get(offset + i);
            boolean enabled = arenaKits.contains(kitId);
            // Cartes sur les lignes 2 et 4 ; le bouton de statut sous chaque carte
            int slot = KITS_PER_ROW + (i / KITS_PER_ROW) * 2 * KITS_PER_ROW + i % KITS_PER_ROW;
            // Cards fill slots 9–17 and 27–35: i = 8 gives 17 and i = 9 gives 9 + 18 + 0 = 27.
            // Toggles sit one row lower, in 18–26 and 36–44, the last row of the 45 slots.
            inventory.setItem(slot, ArenaEditorItems.getArenaKitListItem(kitId, enabled, playerViewer));
            inventory.setItem(slot + KITS_PER_ROW, ArenaEditorItems.getArenaKitStatusToggle(kitId, enabled, playerViewer));
        }
        return inventory;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The target page comes from the clicked item's NP_PAGE tag, defaulting to 0 when absent.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), data.getArenaId(), page);
    }

    /** Ouvre l'aperçu du kit cliqué, avec l'arène et la page courantes pour le retour. */
    private void previewKit(InventoryClickEvent event) {
        event.setCancelled(true);
        // Passes the arena id and current page so the preview can return to this page.
        ArenaGuiUtils.getKitId(event).ifPresent(kitId ->
                KitPreviewInventory.openFromArenaKits((Player) event.getWhoClicked(), kitId,
                        data.getArenaId(), data.getPage()));
    }

    private void toggleKit(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaGuiUtils.getKitId(event).ifPresent(kitId -> {
            Player player = (Player) event.getWhoClicked();
            ArenaData arenaData = arena();
            // If the arena has been removed, nothing changes and the page is not reopened.
            if (arenaData == null) return;
            // remove returns true when the kit was enabled, so it is disabled; otherwise it is
            // added. This relies on getKitIds returning the arena's own modifiable list.
            if (!arenaData.getKitIds().remove(kitId)) {
                arenaData.getKitIds().add(kitId);
            }
            // Persists the change before reopening, so the redrawn page reads the updated list.
            NPColiseumPlugin.getArenaManager().saveData(arenaData);
            // Réouvre pour rafraîchir le statut
            open(player, data.getArenaId(), data.getPage());
        });
    }

    private ArenaData arena() {
        // The arena is looked up on each call, so no stale copy is kept between clicks.
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }
}
