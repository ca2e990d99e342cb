/*
 * Builds a six-row chest page showing the viewer's own stat totals and ranks for one arena scope
 * (null meaning global) and one period. The top row holds three buttons: cycle the scope, cycle
 * the period, or jump to the global leaderboard. A button click never edits the open page. It
 * calls open again with the new scope or period, which builds a fresh instance. The player's
 * aggregate is fetched once per build and shared by every stat item, and the rank is looked up
 * separately for each ranked stat.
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
import fr.quariria.np.coliseum.plugin.leaderboard.PlayerAggregate;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * "My stats" page: the viewing player's own aggregate for a scope × period, with the rank on each
 * ranked stat.
 */
public class MyStatsInventory extends AbstractInventory<MyStatsInventoryData> {

    /**
     * Slot 18 starts the third row, but it sits in the left border column, so the layout loop
     * moves the first stat to slot 19.
     */
    private static final int FIRST_STAT_SLOT = 18;

    public MyStatsInventory(String scopeArenaId, LeaderboardPeriod period) {
        super(new MyStatsInventoryData(scopeArenaId, period));
    }

    /**
     * Each call builds a new instance, so the scope and period come from the arguments. The
     * inventory is built for this player, and the callback opens it for them.
     */
    public static void open(Player player, String scopeArenaId, LeaderboardPeriod period) {
        new MyStatsInventory(scopeArenaId, period).getInventory(player).bukkitSync(inv -> {
            player.openInventory(inv);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(event -> LeaderboardGuiUtils.isAction(event, LeaderboardAction.CYCLE_SCOPE), this::cycleScope);
        clickActions.put(event -> LeaderboardGuiUtils.isAction(event, LeaderboardAction.CYCLE_PERIOD), this::cyclePeriod);
        clickActions.put(event -> LeaderboardGuiUtils.isAction(event, LeaderboardAction.VIEW_GLOBAL), this::viewGlobal);
        // The catch-all predicate matches every click and cancels it, so filler and stat items
        // can't be taken. The button handlers also cancel on their own.
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player viewer) {
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.my-stats", viewer));

        // Every slot is filled first, so the slots not later replaced by buttons or stats still
        // show filler glass.
        for (int i = 0; i < data.getSize(); i++) {
            inventory.setItem(i, CoreItems.getBlackGlass());
        }

        inventory.setItem(0, LeaderboardItems.getActionButton(LeaderboardItemConfigType.CYCLE_SCOPE,
                LeaderboardAction.CYCLE_SCOPE, viewer, Map.of("scope", LeaderboardItems.scopeLabel(data.getArenaId(), viewer)), Map.of()));
        inventory.setItem(1, LeaderboardItems.getActionButton(LeaderboardItemConfigType.CYCLE_PERIOD,
                LeaderboardAction.CYCLE_PERIOD, viewer, Map.of("period", LeaderboardItems.periodLabel(data.getPeriod(), viewer)), Map.of()));
        inventory.setItem(8, LeaderboardItems.getActionButton(LeaderboardItemConfigType.VIEW_GLOBAL,
                LeaderboardAction.VIEW_GLOBAL, viewer, Map.of(), Map.of()));

        // The result is empty when the player has no record for this scope and period. Each stat
        // item then falls back to a zero value.
        Optional<PlayerAggregate> mine = LeaderboardService.aggregateOf(viewer.getUniqueId(), data.getArenaId(), data.getPeriod());
        ColiseumStat[] stats = ColiseumStat.values();
        // Skip the left and right border columns
        int offset = 0;
        // When a stat would land on a border slot, offset grows and i-- retries the same stat one
        // slot further on. For example, stat 0 starts at 18 (column 0) and moves to 19, so stats 0
        // to 6 fill 19 to 25. Stat 7 would hit 26 (column 8) and then 27 (column 0), so it lands
        // on 28. That gives seven stats per row.
        for (int i = 0; i < stats.length; i++) {
            if ((i + offset) % 9 != 0 && (i + offset) % 9 != 8) {
                inventory.setItem(FIRST_STAT_SLOT + i + offset, buildStatItem(stats[i], mine, viewer));
            } else {
                offset++;
                i--;
            }
        }

        return inventory;
    }

    /**
     * A stat item for the viewer's own record: the aggregate value (FAVORITE_KIT is shown as not ranked)
     * or a zero value when there is no data, plus the viewer's rank on this board.
     */
    private ItemStack buildStatItem(ColiseumStat stat, Optional<PlayerAggregate> mine, Player viewer) {
        // The favourite kit has no numeric value and no rank. It shows the kit name, or "-" when
        // there is no aggregate or no favourite.
        if (stat == ColiseumStat.FAVORITE_KIT) {
            String favorite = mine.map(PlayerAggregate::favoriteKit).orElse(null);
            Component value = favorite != null ? Component.text(favorite) : Component.text("-");
            Component rank = ComponentUtils.translate("quariria-project.coliseum.leaderboard.not-ranked", viewer);
            return LeaderboardItems.getStatItem(stat, value, rank, viewer);
        }

        // With no record, the value is formatted as 0 and the rank label gets an empty
        // OptionalInt.
        if (mine.isEmpty()) {
            return LeaderboardItems.getStatItem(stat, LeaderboardItems.formatValue(stat, 0d),
                    LeaderboardItems.rankLabel(OptionalInt.empty(), viewer), viewer);
        }

        Component value = LeaderboardItems.formatValue(stat, stat.extract(mine.get()));
        // A separate rank lookup is made for each stat, using the same viewer, scope and period as
        // the aggregate.
        OptionalInt rank = LeaderboardService.rankOf(viewer.getUniqueId(), data.getArenaId(), data.getPeriod(), stat);

        return LeaderboardItems.getStatItem(stat, value, LeaderboardItems.rankLabel(rank, viewer), viewer);
    }

    private void cycleScope(InventoryClickEvent event) {
        event.setCancelled(true);

        // The scope cycles through arena ids in sorted order and ends at global. With ids [a, b],
        // the cycle is null → a → b → null. An id no longer in the list also falls back to null,
        // and with no arenas the scope stays null.
        List<String> arenas = NPColiseumPlugin.getArenaManager().getData().keySet().stream().sorted().toList();
        String current = data.getArenaId();
        String next;
        if (current == null) {
            next = arenas.isEmpty() ? null : arenas.get(0);
        } else {
            int index = arenas.indexOf(current);
            next = index >= 0 && index + 1 < arenas.size() ? arenas.get(index + 1) : null;
        }

        MyStatsInventory.open((Player) event.getWhoClicked(), next, data.getPeriod());
    }

    private void cyclePeriod(InventoryClickEvent event) {
        event.setCancelled(true);

        LeaderboardPeriod[] periods = LeaderboardPeriod.values();
        // The modulo wraps the last period back to ordinal 0.
        LeaderboardPeriod next = periods[(data.getPeriod().ordinal() + 1) % periods.length];

        MyStatsInventory.open((Player) event.getWhoClicked(), data.getArenaId(), next);
    }

    private void viewGlobal(InventoryClickEvent event) {
        event.setCancelled(true);
        // The global board keeps the current scope and period and opens on the POINTS_TOTAL stat.
        LeaderboardInventory.open((Player) event.getWhoClicked(), data.getArenaId(), data.getPeriod(),
                ColiseumStat.POINTS_TOTAL);
    }
}
