/*
 * Lists an arena's spawn points in a 54-slot chest, 45 per page, and sends each click to paging,
 * creation or the per-point editor. Every render and handler looks the arena up again by id from
 * the arena manager, so the view always reflects what is stored at that moment. A change is saved
 * through the manager, and then a new inventory is opened instead of this one being redrawn.
 * Paging also builds a fresh instance for the target page.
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
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPoint;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ArenaSpawnPointsInventory extends AbstractInventory<ArenaSpawnPointsInventoryData> {

    /**
     * Matches the rows below the control bar, which are slots 9 to 53 of the 54-slot chest.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public ArenaSpawnPointsInventory(String arenaId, int page) {
        super(new ArenaSpawnPointsInventoryData(arenaId, page));
    }

    /**
     * Builds a new instance for the given page and opens it inside the bukkitSync callback; the
     * callback's null return carries no value.
     */
    public static void open(Player player, String arenaId, int page) {
        new ArenaSpawnPointsInventory(arenaId, page).getInventory(player)
                .bukkitSync(inventory -> {
                    player.openInventory(inventory);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        // Each entry pairs a click predicate with its handler, and every handler here cancels the
        // event so no item can be taken out.
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK), event -> {
            event.setCancelled(true);
            ArenaEditInventory.open((Player) event.getWhoClicked(), data.getArenaId());
        });
        clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.ADD_SPAWN_POINT),
                this::addSpawnPoint);
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        clickActions.put(event -> ArenaGuiUtils.getSpawnIndex(event).isPresent(), this::openSpawnPoint);
        // Its predicate accepts any click, so clicks on filler glass or empty slots are cancelled
        // as well.
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-spawn-points", playerViewer,
                        Map.of("id", Component.text(data.getArenaId()))));
        IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));
        List<ArenaSpawnPoint> spawnPoints = spawnPoints();
        // This is the last page index, not a page count: integer division truncates toward zero,
        // so 0 or 45 points give 0, and 46 points give 45 / 45 = 1.
        int totalPages = Math.max(0, (spawnPoints.size() - 1) / ENTRIES_PER_PAGE);
        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        inventory.setItem(1, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inventory.setItem(4, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.ADD_SPAWN_POINT,
                ArenaAction.ADD_SPAWN_POINT, playerViewer));
        // Next is disabled once the page reaches that last index, for example page 0 with 45
        // points.
        inventory.setItem(7, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));
        // Entries carry their absolute list index, so on page 1 slot 9 shows spawn point 45. The
        // loop stops early on a short last page and leaves the remaining slots empty.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < spawnPoints.size(); i++) {
            inventory.setItem(9 + i,
                    ArenaEditorItems.getSpawnPointListItem(from + i, spawnPoints.get(from + i), playerViewer));
        }
        return inventory;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The target page is read from the clicked item's NP_PAGE tag and falls back to page 0
        // when the tag is absent.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), data.getArenaId(), page);
    }

    private void addSpawnPoint(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaData arena = arena();
        // If the arena has been removed in the meantime, the player is sent back to the first page
        // of the arena list.
        if (arena == null) {
            ArenaListInventory.open(player, 0);
            return;
        }
        // The new default point is appended and saved before its editor opens at size - 1, which
        // is the new point's index.
        arena.getSpawnPoints().add(new ArenaSpawnPoint());
        NPColiseumPlugin.getArenaManager().saveData(arena);
        ArenaSpawnPointEditInventory.open(player, data.getArenaId(), arena.getSpawnPoints().size() - 1);
    }

    private void openSpawnPoint(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaGuiUtils.getSpawnIndex(event)
                .ifPresent(index -> ArenaSpawnPointEditInventory.open((Player) event.getWhoClicked(),
                        data.getArenaId(), index));
    }

    private List<ArenaSpawnPoint> spawnPoints() {
        ArenaData arena = arena();
        // Returns an empty list when the arena is gone, so only the control bar is drawn.
        return arena == null ? List.of() : arena.getSpawnPoints();
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }
}
