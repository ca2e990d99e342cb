/*
 * Builds a 54-slot chest menu that lists every mob held by the mob manager, 45 to a page below a
 * row of glass and controls, and stores the clicked mob's id on one action of one arena wave. The
 * data object carries the arena id, wave index, action index and page, and every page change or
 * return opens a fresh instance built from those values. After a selection the action is looked up
 * again from the arena manager, the whole arena is saved and the action editor reopens.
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
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEditorItems;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobGuiUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Paged mob picker for a wave action's mob id: shows the configured mobs, 45 per page, and writes
 * the chosen id back to the action. Clicking a mob selects it; the back button returns to the
 * action editor.
 */
public class ArenaWaveActionMobSelectInventory extends AbstractInventory<ArenaWaveActionMobSelectInventoryData> {

    /**
     * List slots below the control row: slots 9 to 53 of the 54-slot inventory give exactly 45.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public ArenaWaveActionMobSelectInventory(String arenaId, int waveIndex, int actionIndex, int page) {
        super(new ArenaWaveActionMobSelectInventoryData(arenaId, waveIndex, actionIndex, page));
    }

    /**
     * Builds the inventory for this viewer and opens it in the callback given to bukkitSync;
     * returning null only satisfies the callback's return type.
     */
    public static void open(Player player, String arenaId, int waveIndex, int actionIndex, int page) {
        new ArenaWaveActionMobSelectInventory(arenaId, waveIndex, actionIndex, page)
                .getInventory(player).bukkitSync(inv -> {
                    player.openInventory(inv);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        // The click is cancelled so the button stays in the menu, and the same arena, wave and
        // action indexes are passed back to the action editor.
        clickActions.put(
                e -> ArenaGuiUtils.isAction(e, ArenaAction.BACK),
                e -> {
                    e.setCancelled(true);
                    ArenaWaveActionEditInventory.open((Player) e.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), data.getActionIndex());
                });

        // Page arrows are matched by their page tag, not by an arena action tag.
        clickActions.put(
                e -> ListenerUtils.isNbtSlot(e, NbtConstant.NP_PAGE),
                this::navigate);

        // Any clicked item that carries a mob id counts as a list entry, whatever slot it sits in.
        clickActions.put(
                e -> MobGuiUtils.getMobId(e).isPresent(),
                this::selectMob);

        // This predicate is true for every click; its handler only cancels the event, so items
        // cannot be taken out of the menu.
        clickActions.put(e -> true, e -> e.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.wave-action-mob-select", playerViewer));

        // Glass fills the whole top row first; slots 0, 1 and 7 are then overwritten by controls,
        // so the other six stay as filler.
        IntStream.range(0, 9).forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        // Snapshot of the mob map; the position of each mob on a page follows this list's order,
        // which is the map's iteration order.
        List<Map.Entry<String, CustomMobData>> mobs = List.copyOf(NPColiseumPlugin.getMobManager().getData().entrySet());
        // Index of the last page: 45 mobs give 44 / 45 = 0, a single page, and 46 give 1. With no
        // mobs, -1 / 45 truncates to 0, so max keeps the result at page 0.
        int maxPage = Math.max(0, (mobs.size() - 1) / ENTRIES_PER_PAGE);

        inv.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        // The final argument is true on page 0 for the previous arrow and, below, on maxPage or
        // beyond for the next arrow.
        inv.setItem(1, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer), data.getPage() <= 0));
        inv.setItem(7, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer), data.getPage() >= maxPage));

        // First list index shown on this page; page 2 gives offset 90, so slots 9 to 53 show mobs
        // 90 to 134.
        int offset = data.getPage() * ENTRIES_PER_PAGE;
        // Stops after 45 entries or at the end of the list; a page past the last one shows only
        // the top row.
        for (int i = 0; i < ENTRIES_PER_PAGE && offset + i < mobs.size(); i++) {
            Map.Entry<String, CustomMobData> entry = mobs.get(offset + i);
            inv.setItem(9 + i, MobEditorItems.getMobListItem(entry.getKey(), entry.getValue(), playerViewer));
        }

        return inv;
    }

    private void navigate(InventoryClickEvent e) {
        e.setCancelled(true);
        // Reads the target page stored on the clicked arrow; if the tag is missing it falls back
        // to page 0.
        int target = NbtUtils.getTag(e.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) e.getWhoClicked(), data.getArenaId(), data.getWaveIndex(), data.getActionIndex(), target);
    }

    private void selectMob(InventoryClickEvent e) {
        e.setCancelled(true);
        // The mob id is read from the clicked item a second time, because the handler receives
        // only the event.
        MobGuiUtils.getMobId(e).ifPresent(id -> {
            Player player = (Player) e.getWhoClicked();
            ArenaWaveAction action = action();
            // The arena, wave or action may no longer exist at these indexes, so the player is
            // sent to the first page of the wave list and nothing is changed.
            if (action == null) {
                ArenaWavesInventory.open(player, data.getArenaId(), 0);
                return;
            }
            action.setMobId(id);
            // A non-null action means arena() also found the arena, so the whole arena object is
            // saved here.
            NPColiseumPlugin.getArenaManager().saveData(arena());
            ArenaWaveActionEditInventory.open(player, data.getArenaId(), data.getWaveIndex(), data.getActionIndex());
        });
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }

    /**
     * Returns null when the arena is missing, or when the wave or action index is at or past the
     * size of its list.
     */
    private ArenaWaveAction action() {
        ArenaData arena = arena();
        if (arena == null || data.getWaveIndex() >= arena.getWaves().size()) {
            return null;
        }
        ArenaWave wave = arena.getWaves().get(data.getWaveIndex());
        return data.getActionIndex() < wave.getActions().size() ? wave.getActions().get(data.getActionIndex()) : null;
    }
}
