/*
 * Shows an arena's waves as a paged 54-slot chest menu, with controls in the top row and up to 45
 * wave entries below. The waves are fetched again from the arena manager on every build and every
 * click, so nothing is cached between openings. Clicks go through predicate/action pairs in
 * clickActions. Paging and opening a wave reopen a fresh menu, while adding a wave changes and
 * saves the arena before the wave editor opens.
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
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWave;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ArenaWavesInventory extends AbstractInventory<ArenaWavesInventoryData> {

    /**
     * Matches slots 9 to 53, the five rows under the control row of the 54-slot inventory.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public ArenaWavesInventory(String arenaId, int page) {
        super(new ArenaWavesInventoryData(arenaId, page));
    }

    /**
     * The player opens the menu inside the bukkitSync callback, once getInventory has produced it,
     * and the callback returns null.
     */
    public static void open(Player player, String arenaId, int page) {
        new ArenaWavesInventory(arenaId, page).getInventory(player)
                .bukkitSync(inventory -> {
                    player.openInventory(inventory);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK), event -> {
            event.setCancelled(true);
            ArenaEditInventory.open((Player) event.getWhoClicked(), data.getArenaId());
        });
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.ADD_WAVE), this::addWave);
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        clickActions.put(event -> ArenaGuiUtils.getWaveIndex(event).isPresent(), this::openWave);
        // This predicate matches every click and cancels it, so items in this menu cannot be
        // moved.
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(
                null,
                data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-waves", playerViewer,
                        Map.of("id", Component.text(data.getArenaId()))));

        // Fills the whole top row with glass first, then the buttons overwrite slots 0, 1, 4 and
        // 7.
        IntStream.range(0, 9).forEach(index -> inventory.setItem(index, CoreItems.getBlackGlass()));
        List<ArenaWave> waves = waves();
        // Holds the zero-based index of the last page, not a count. For 45 waves, 44/45 gives 0
        // (one page). For 46 it gives 1. An empty list gives -1/45, which truncates to 0.
        int totalPages = Math.max(0, (waves.size() - 1) / ENTRIES_PER_PAGE);
        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        inventory.setItem(1, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inventory.setItem(4, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.ADD_WAVE, ArenaAction.ADD_WAVE, playerViewer));
        inventory.setItem(7, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));

        // On page 1 with 50 waves, entries 45 to 49 fill slots 9 to 13, and the loop stops at the
        // end of the list.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < waves.size(); i++) {
            inventory.setItem(9 + i, ArenaEditorItems.getWaveListItem(from + i, waves.get(from + i), playerViewer));
        }

        return inventory;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The target page comes from the clicked item's page tag and falls back to 0 when the tag
        // is absent.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), data.getArenaId(), page);
    }

    private void addWave(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaData arena = arena();
        // If the arena no longer exists, the player goes back to the first page of the arena list.
        if (arena == null) {
            ArenaListInventory.open(player, 0);
            return;
        }

        arena.getWaves().add(new ArenaWave());
        NPColiseumPlugin.getArenaManager().saveData(arena);
        // The new wave is the last entry, so its index is size - 1, and its editor opens on page
        // 0.
        ArenaWaveEditInventory.open(player, data.getArenaId(), arena.getWaves().size() - 1, 0);
    }

    private void openWave(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaGuiUtils.getWaveIndex(event).ifPresent(index ->
                ArenaWaveEditInventory.open((Player) event.getWhoClicked(), data.getArenaId(), index, 0));
    }

    private List<ArenaWave> waves() {
        ArenaData arena = arena();
        // A missing arena yields an empty list, so the menu shows no entries and a single page.
        return arena == null ? List.of() : arena.getWaves();
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }
}
