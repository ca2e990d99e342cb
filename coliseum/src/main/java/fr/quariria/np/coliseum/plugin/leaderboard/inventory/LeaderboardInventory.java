/*
 * Builds and drives a leaderboard menu whose state (arena scope, period and stat) lives in a
 * LeaderboardInventoryData. buildInventory covers every slot with black glass and puts the
 * controls in the top row. It then asks LeaderboardService for up to ten ranked entries and places
 * them on RANK_SLOTS. Each cycle handler works out the next state value and calls open with it, so
 * a fresh menu is built instead of the current one being changed. Buttons are recognised through
 * the action tag each one carries.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.leaderboard.ColiseumStat;
import fr.quariria.np.coliseum.plugin.leaderboard.LeaderboardPeriod;
import fr.quariria.np.coliseum.plugin.leaderboard.LeaderboardService;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class LeaderboardInventory extends AbstractInventory<LeaderboardInventoryData> {

    /**
     * Index i holds rank i+1, so rank 1 goes to slot 20, rank 5 to slot 47 and rank 6 to slot 39.
     * The array length also caps how many entries are fetched.
     */
    private static final int[] RANK_SLOTS = {20, 22, 24, 37, 47, 39, 49, 41, 51, 43};

    public LeaderboardInventory(String arenaId, LeaderboardPeriod period, ColiseumStat stat) {
        super(new LeaderboardInventoryData(arenaId, period, stat));
    }

    public static void open(Player player, String arenaId, LeaderboardPeriod period, ColiseumStat stat) {
        new LeaderboardInventory(arenaId, period, stat).getInventory(player)
                .bukkitSync((inventory) -> {
                    player.openInventory(inventory);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        // Each entry pairs a test on the clicked item's action tag with its handler, and every
        // handler cancels the click so the button cannot be taken.
        clickActions.put(event -> LeaderboardGuiUtils.isAction(event, LeaderboardAction.CYCLE_SCOPE),
                this::cycleScope);
        clickActions.put(event -> LeaderboardGuiUtils.isAction(event, LeaderboardAction.CYCLE_PERIOD),
                this::cyclePeriod);
        clickActions.put(event -> LeaderboardGuiUtils.isAction(event, LeaderboardAction.CYCLE_STAT),
                this::cycleStat);
        clickActions.put(event -> LeaderboardGuiUtils.isAction(event, LeaderboardAction.VIEW_PERSONAL),
                this::viewPersonal);
        // This catch-all matches any click and cancels it, so glass and rank heads stay in place
        // too.
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(), ComponentUtils.translate(
                "quariria-project.coliseum.inventory.title.leaderboard", playerViewer));

        // The glass goes in first so that any slot not overwritten below still shows glass,
        // including rank slots left over when there are fewer than ten entries.
        for (int i = 0; i < data.getSize(); i++) {
            inventory.setItem(i, CoreItems.getBlackGlass());
        }

        // Slot 0 holds scope, 1 period, 2 stat and 8 the personal view. Each label reflects the
        // current data, so the button shows what is selected.
        inventory.setItem(0, LeaderboardItems.getActionButton(LeaderboardItemConfigType.CYCLE_SCOPE, LeaderboardAction.CYCLE_SCOPE,
                playerViewer, Map.of("scope", LeaderboardItems.scopeLabel(data.getArenaId(), playerViewer)),
                Map.of()));
        inventory.setItem(1, LeaderboardItems.getActionButton(LeaderboardItemConfigType.CYCLE_PERIOD,
                LeaderboardAction.CYCLE_PERIOD, playerViewer, Map.of("period",
                        LeaderboardItems.periodLabel(data.getPeriod(), playerViewer)), Map.of()));
        inventory.setItem(2, LeaderboardItems.getCycleStatButton(data.getStat(), playerViewer));
        inventory.setItem(8, LeaderboardItems.getViewPersonalButton(playerViewer));

        List<LeaderboardService.RankedEntry> top = LeaderboardService.top(data.getArenaId(), data.getPeriod(),
                data.getStat(), RANK_SLOTS.length);
        // The bound on both sizes also covers a service that returns more entries than asked for.
        // With three entries, ranks 1 to 3 fill slots 20, 22 and 24, and the other seven slots
        // keep their glass.
        for (int i = 0; i < top.size() && i < RANK_SLOTS.length; i++) {
            LeaderboardService.RankedEntry entry = top.get(i);
            inventory.setItem(RANK_SLOTS[i], LeaderboardItems.getRankEntryItem(i + 1, entry.playerId(),
                    data.getStat(), entry.value(), playerViewer));
        }

        return inventory;
    }

    private void cycleScope(InventoryClickEvent event) {
        event.setCancelled(true);
        // Sorting keeps the cycle order stable between clicks.
        List<String> arenaIds = NPColiseumPlugin.getArenaManager().getData().keySet().stream().sorted().toList();
        String current = data.getArenaId();
        String next;
        // The cycle runs from all arenas (null) to the first id and on to the last, then back to
        // null. With ids [a, b] it goes null→a, a→b, b→null. An id no longer listed (indexOf
        // returns -1) falls back to null, and an empty list stays on null.
        if (current == null) {
            next = arenaIds.isEmpty() ? null : arenaIds.get(0);
        } else {
            int index = arenaIds.indexOf(current);
            next = (index >= 0 && index + 1 < arenaIds.size()) ? arenaIds.get(index + 1) : null;
        }
        open((Player) event.getWhoClicked(), next, data.getPeriod(), data.getStat());
    }

    private void cyclePeriod(InventoryClickEvent event) {
        event.setCancelled(true);
        LeaderboardPeriod[] values = LeaderboardPeriod.values();
        // Modulo wraps past the last constant to the first. With three periods, for example,
        // ordinal 2 goes to 0.
        LeaderboardPeriod next = values[(data.getPeriod().ordinal() + 1) % values.length];
        open((Player) event.getWhoClicked(), data.getArenaId(), next, data.getStat());
    }

    private void cycleStat(InventoryClickEvent event) {
        event.setCancelled(true);
        ColiseumStat[] values = ColiseumStat.rankableValues();
        // Only rankable stats are cycled. If the current stat is not among them, currentIndex
        // stays -1 and the next stat is the first rankable one. The last rankable stat wraps to
        // index 0.
        int currentIndex = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == data.getStat()) {
                currentIndex = i;
                break;
            }
        }
        ColiseumStat next = values[(currentIndex + 1) % values.length];
        open((Player) event.getWhoClicked(), data.getArenaId(), data.getPeriod(), next);
    }

    private void viewPersonal(InventoryClickEvent event) {
        event.setCancelled(true);
        // The current arena and period carry over to the personal view; the stat does not.
        MyStatsInventory.open((Player) event.getWhoClicked(), data.getArenaId(), data.getPeriod());
    }
}
