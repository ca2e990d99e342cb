/*
 * Builds the item stacks and text labels for the leaderboard menus. Buttons get a static-item tag
 * plus an action tag holding the action's name, which LeaderboardGuiUtils.isAction compares on
 * click. Rank heads and stat items get only the static tag, so clicking them matches no action.
 * Labels come from translation keys built from enum names or stat ids. Numbers are rendered
 * according to each stat's value kind.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.inventory;

import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.leaderboard.ColiseumStat;
import fr.quariria.np.coliseum.plugin.leaderboard.LeaderboardPeriod;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Locale;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public final class LeaderboardItems {
    private LeaderboardItems() {}

    public static ItemStack getActionButton(LeaderboardItemConfigType type, LeaderboardAction action, Player viewer,
            Map<String, Component> displayArgs, Map<String, Component> loreArgs) {
        // The two maps supply placeholder values for the configured name and lore. The empty meta
        // consumer leaves the configured item as it is.
        ItemStack item = InventoryItemConfigManager.getItem(type, meta -> {}, viewer, displayArgs, loreArgs);
        // The tags are added after the item is built so they end up on the returned stack.
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_LEADERBOARD_ACTION, action.name());
        return item;
    }

    public static ItemStack getCycleStatButton(ColiseumStat stat, Player viewer) {
        // Looks up the icon configured for this stat so the button's look follows the selected
        // stat.
        InventoryItemConfig materialOverride = NPColiseumPlugin.getGuiConfigData().getStatIcons().get(stat);
        ItemStack item = InventoryItemConfigManager.getItem(LeaderboardItemConfigType.CYCLE_STAT, materialOverride,
                meta -> {}, viewer, Map.of("stat", statLabel(stat, viewer)), Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_LEADERBOARD_ACTION, LeaderboardAction.CYCLE_STAT.name());
        return item;
    }

    public static ItemStack getViewPersonalButton(Player viewer) {
        // The viewer's own head, built directly rather than from item config.
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        // The instanceof check skips setting the owner when the meta is not a skull meta.
        if (meta instanceof SkullMeta skullMeta) {
            skullMeta.setOwningPlayer(viewer);
        }
        PlatformUtils.setDisplayName(meta,
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.view-personal.title", viewer));
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
                "quariria-project.coliseum.inventory.item.view-personal.lore", viewer, Map.of()));
        // This call must come after all meta edits, because getItemMeta returns a copy.
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_LEADERBOARD_ACTION, LeaderboardAction.VIEW_PERSONAL.name());
        return item;
    }

    public static Component scopeLabel(String arenaId, Player viewer) {
        // A null id gives the translated all-arenas label.
        if (arenaId == null) {
            return ComponentUtils.translate("quariria-project.coliseum.leaderboard.scope.all-arenas", viewer);
        }
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(arenaId);
        // Uses the arena's name when it is set and not blank. Otherwise it uses the raw id, so an
        // id with no arena data still shows something.
        String name = arena != null && arena.getName() != null && !arena.getName().isBlank() ? arena.getName() : arenaId;
        // The text is parsed with & colour codes, so "&6Pit" renders gold.
        return LegacyComponentSerializer.legacyAmpersand().deserialize(name);
    }

    public static Component periodLabel(LeaderboardPeriod period, Player viewer) {
        // The key suffix is the period name in lower case with hyphens, so ALL_TIME ends in
        // period.all-time.
        return ComponentUtils.translate(
                "quariria-project.coliseum.leaderboard.period." + period.name().toLowerCase(Locale.ROOT).replace("_", "-"),
                viewer);
    }

    public static Component statLabel(ColiseumStat stat, Player viewer) {
        return ComponentUtils.translate(
                "quariria-project.coliseum.leaderboard.stat." + stat.getId() + ".label", viewer);
    }

    public static ItemStack getRankEntryItem(int rank, UUID playerId, ColiseumStat stat, double value, Player viewer) {
        OfflinePlayer target = Bukkit.getOfflinePlayer(playerId);
        // When the server knows no name for the player, this falls back to the first eight
        // characters of the UUID, its first group.
        String name = target.getName() != null ? target.getName() : playerId.toString().substring(0, 8);
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        if (meta instanceof SkullMeta skullMeta) {
            // The head shows the ranked player, not the viewer.
            skullMeta.setOwningPlayer(target);
        }
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate(
                "quariria-project.coliseum.leaderboard.rank-entry.title", viewer,
                Map.of("rank", Component.text(rank), "name", Component.text(name))));
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
                "quariria-project.coliseum.leaderboard.rank-entry.lore", viewer,
                Map.of("stat", statLabel(stat, viewer), "value", formatValue(stat, value))));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        return item;
    }

    public static ItemStack getStatItem(ColiseumStat stat, Component value, Component rank, Player viewer) {
        InventoryItemConfig materialOverride = NPColiseumPlugin.getGuiConfigData().getStatIcons().get(stat);
        // Like the cycle-stat button this uses the stat's icon override, but with the STAT_ENTRY
        // config and value and rank in the lore. It has no action tag, so clicks on it match no
        // action.
        ItemStack item = InventoryItemConfigManager.getItem(LeaderboardItemConfigType.STAT_ENTRY, materialOverride,
                meta -> {}, viewer,
                Map.of("stat", statLabel(stat, viewer)),
                Map.of("value", value, "rank", rank));
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        return item;
    }

    public static Component rankLabel(OptionalInt rank, Player viewer) {
        // A present rank renders as a yellow "#3" for rank 3. An absent rank uses the translated
        // not-ranked text.
        return rank.isPresent()
                ? Component.text("#" + rank.getAsInt(), NamedTextColor.YELLOW)
                : ComponentUtils.translate("quariria-project.coliseum.leaderboard.not-ranked", viewer);
    }

    public static Component formatValue(ColiseumStat stat, double value) {
        // For the value 12.46, INT gives 12, DECIMAL gives 12.5 and PERCENT gives 12.5%. DURATION
        // treats the value as milliseconds and truncates it to a long, and TEXT shows a dash.
        // Locale.ROOT keeps a dot as the decimal separator whatever the server locale.
        return switch (stat.getValueKind()) {
            case INT -> Component.text((int) Math.round(value));
            case DECIMAL -> Component.text(String.format(Locale.ROOT, "%.1f", value));
            case PERCENT -> Component.text(String.format(Locale.ROOT, "%.1f%%", value));
            case DURATION -> Component.text(formatDuration((long) value));
            case TEXT -> Component.text("-");
        };
    }

    public static String formatDuration(long millis) {
        // Milliseconds are dropped and at most two units are shown. 3,725,000 ms is 3725 s, which
        // gives "1h 2m" with the seconds dropped. 125,000 ms gives "2m 5s", 42,000 ms gives "42s",
        // and anything under one second gives "0s".
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        if (minutes > 0) {
            return minutes + "m " + seconds + "s";
        }
        return seconds + "s";
    }
}
