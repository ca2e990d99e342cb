/*
 * Builds a paged six-row chest menu that lists the WorldGuard region ids of the viewer's current
 * world and lets the player bind one of them to an arena. open checks that WorldGuard is resolved
 * and that the world has at least one region before it builds anything. Navigation and selection
 * both reopen menus through static open methods, so every page change rebuilds the region list
 * from the world. The arena is looked up again by id on each click, and a changed arena is written
 * back through the arena manager.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.dependency.DependencyManager;
import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.ArenaWorldGuardSupport;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ArenaRegionSelectInventory extends AbstractInventory<ArenaRegionSelectInventoryData> {
    /**
     * Region buttons fill slots 9 to 53, the five rows under the control row, in a 54-slot menu.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public ArenaRegionSelectInventory(String arenaId, int page) {
        super(new ArenaRegionSelectInventoryData(arenaId, page));
    }

    public static void open(Player player, String arenaId, int page) {
        // Both guards close the current inventory before messaging, so the player is not left in a
        // previous menu whose state is stale.
        if (!DependencyManager.WORLD_GUARD.isResolve()) {
            player.closeInventory();
            send(player, "quariria-project.coliseum.arena.message.worldguard-missing");
            return;
        }

        if (ArenaWorldGuardSupport.listRegionIds(player.getWorld()).isEmpty()) {
            player.closeInventory();
            send(player, "quariria-project.coliseum.arena.message.no-regions");
            return;
        }

        // The built inventory is opened inside the callback given to bukkitSync; the null return
        // only satisfies the callback's return type.
        new ArenaRegionSelectInventory(arenaId, page).getInventory(player).bukkitSync(inventory -> {
            player.openInventory(inventory);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK), event -> {
            event.setCancelled(true);
            ArenaRegionInventory.open((Player) event.getWhoClicked(), this.data.getArenaId());
        });
        this.clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        this.clickActions.put(event -> ArenaGuiUtils.getRegionId(event).isPresent(), this::selectRegion);
        // This predicate matches every click, so clicks on glass, empty slots or the player's own
        // items are cancelled too.
        this.clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-region-select", playerViewer));
        IntStream.range(0, 9).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        List<String> regionIds = ArenaWorldGuardSupport.listRegionIds(playerViewer.getWorld());
        // Holds the zero-based index of the last page, not a page count: 45 regions give 44 / 45 =
        // 0, 46 give 1, and an empty list gives -1 / 45 = 0 through integer truncation.
        int totalPages = Math.max(0, (regionIds.size() - 1) / ENTRIES_PER_PAGE);

        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        // The last argument is true on the first page, and on the next button it is true once the
        // page reaches the last index.
        inventory.setItem(1, CoreItems.getPreviousItem(this.data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                this.data.getPage() <= 0));
        inventory.setItem(7, CoreItems.getNextItem(this.data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                this.data.getPage() >= totalPages));

        // On page 2, for example, entries start at index 90, and the loop stops early on a partial
        // last page.
        int from = this.data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE; i++) {
            if (from + i >= regionIds.size()) {
                break;
            }
            inventory.setItem(9 + i, ArenaEditorItems.getRegionListItem(regionIds.get(from + i), playerViewer));
        }

        return inventory;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // A page button without a readable NP_PAGE tag falls back to page 0; reopening through
        // open repeats the WorldGuard and empty-world checks.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), this.data.getArenaId(), page);
    }

    private void selectRegion(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaGuiUtils.getRegionId(event).ifPresent(regionId -> {
            Player player = (Player) event.getWhoClicked();
            ArenaData arena = arena();
            // The arena can be removed while the menu is open, so a missing arena sends the player
            // back to the arena list.
            if (arena == null) {
                ArenaListInventory.open(player, 0);
                return;
            }

            arena.setRegion(regionId);
            // The world name is taken at click time, from the world whose regions the player is
            // standing in.
            arena.setRegionWorld(player.getWorld().getName());
            NPColiseumPlugin.getArenaManager().saveData(arena);
            ArenaRegionInventory.open(player, this.data.getArenaId());
        });
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(this.data.getArenaId());
    }

    private static void send(Player player, String key) {
        // The empty map means the translated message takes no placeholders.
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate(key, player, Map.of())));
    }
}
