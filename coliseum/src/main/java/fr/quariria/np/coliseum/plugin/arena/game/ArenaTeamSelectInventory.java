/*
 * Builds a 36-slot team-selection menu for one arena and turns its clicks into game actions. open
 * checks that the arena's game is waiting, builds the menu, and checks again before showing it.
 * buildInventory lays out the spectator, team and kit buttons, each tagged with an NBT marker that
 * registerEvent's predicates match to route clicks. The spectator and team handlers change the
 * player's game state, reopen the clicker's own menu so it is rebuilt, and then refresh every
 * other open menu of the same arena so team counts stay current.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.inventory.InventoryListener;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Team-selection GUI of an arena.
 *
 * <ul>
 *     <li>line 1 (slot 4): the button to switch to spectator spot;</li>
 *     <li>lines 2 and 3 (slots 9 to 26): one button per active colour, with the count and names of the players and the status
 *     (join / full);</li>
 *     <li>line 4 (slot 31): the kit selection button, when the arena offers several kits.</li>
 * </ul>
 */
public class ArenaTeamSelectInventory extends AbstractInventory<ArenaTeamSelectInventoryData> {

    /**
     * Each instance is bound to one arena id; the size of 36 gives four rows of 9, matching the
     * slot layout used in buildInventory.
     */
    public ArenaTeamSelectInventory(String arenaId) {
        super(new ArenaTeamSelectInventoryData(36, arenaId));
    }

    /**
     * Opens the team-selection GUI, only during the waiting phase.
     */
    public static void open(Player player, String arenaId) {
        // Returns without building anything when the game is not waiting, so callers such as the
        // kit menu's back button open nothing once a round is under way.
        if (!isWaiting(arenaId)) {
            return;
        }
        // The menu is built first and then shown through bukkitSync; the callback returns null
        // because only its side effect matters.
        new ArenaTeamSelectInventory(arenaId).getInventory(player).bukkitSync(inv -> {
            // re-check state: the round could have started during the build
            if (isWaiting(arenaId)) {
                player.openInventory(inv);
            }
            return null;
        });
    }

    /**
     * True only while the arena's game is in ArenaGameState.WAITING; used both before building and
     * again just before showing the menu.
     */
    private static boolean isWaiting(String arenaId) {
        return ArenaGameManager.getOrCreate(arenaId).getState() == ArenaGameState.WAITING;
    }

    @Override
    protected void registerEvent() {
        // Each predicate detects a button by the NBT tag its builder adds, so a click is routed by
        // tag, not by slot.
        clickActions.put(event -> NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_ARENA_GAME_BECOME_SPECTATOR).isPresent(), this::onBecomeSpectator);
        clickActions.put(event -> NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_ARENA_GAME_TEAM_COLOR).isPresent(), this::onSelectTeam);
        clickActions.put(event -> NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_ARENA_GAME_SELECT_KIT).isPresent(), this::onOpenKitSelect);
        // This last entry matches any click and cancels it, so clicks on the glass or on empty
        // slots are cancelled too.
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(), ComponentUtils.translate("quariria-project.coliseum.inventory.title.team-select", playerViewer));
        // Every slot is first filled with black glass; the buttons placed below overwrite only
        // their own slots.
        IntStream.range(0, data.getSize()).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

        ArenaData arena = arena();
        // If the arena id no longer resolves, the viewer gets a menu of glass only, with no
        // buttons.
        if (arena == null) {
            return inventory;
        }
        ArenaGame game = ArenaGameManager.getOrCreate(data.getArenaId());
        List<ArenaTeamColor> colors = ArenaGame.activeTeamColors(arena);

        inventory.setItem(4, getSpectatorButton(game, playerViewer));
        // Team buttons fill slots 9 to 26 in the order of activeTeamColors; with more than 18
        // colours the extra ones get no button. Example: 4 colours land in slots 9, 10, 11 and 12.
        for (int i = 0; i < colors.size() && i < 18; i++) {
            inventory.setItem(9 + i, getTeamButton(game, arena, colors.get(i), playerViewer));
        }
        // kit selection button, only if the arena offers a choice
        if (arena.getKitIds().size() > 1) {
            inventory.setItem(31, getSelectKitButton(game, playerViewer));
        }
        return inventory;
    }

    private ItemStack getSelectKitButton(ArenaGame game, Player viewer) {
        // Shows the viewer's assigned kit id, or "-" when getAssignedKitId returns null; the
        // NP_ARENA_GAME_SELECT_KIT tag added below is what routes a click to onOpenKitSelect.
        String assignedKitId = game.getAssignedKitId(viewer.getUniqueId());
        Map<String, Component> args = Map.of("kit", Component.text(assignedKitId != null ? assignedKitId : "-"));
        ItemStack item = InventoryItemConfigManager.getItem(ArenaGameItemConfigType.SELECT_KIT_ICON, meta -> {}, viewer, args, args);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_GAME_SELECT_KIT, true);
        return item;
    }

    private ItemStack getSpectatorButton(ArenaGame game, Player viewer) {
        // True when the viewer is currently a spectator, so the button glows through
        // highlightIfCurrent.
        boolean isCurrent = game.isSpectator(viewer.getUniqueId());
        ItemStack item = InventoryItemConfigManager.getItem(ArenaGameItemConfigType.BECOME_SPECTATOR_ICON,
                meta -> highlightIfCurrent(meta, isCurrent), viewer, Map.of(), Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_GAME_BECOME_SPECTATOR, true);
        return item;
    }

    private ItemStack getTeamButton(ArenaGame game, ArenaData arena, ArenaTeamColor color, Player viewer) {
        // True when the viewer's current team is this colour; a viewer with no team maps to null
        // and matches no colour.
        boolean isCurrent = color == game.getPlayerTeams().get(viewer.getUniqueId());
        // names of the players of this team
        List<String> memberNames = game.getPlayerTeams().entrySet().stream()
                .filter(entry -> entry.getValue() == color)
                .map(entry -> {
                    Player member = Bukkit.getPlayer(entry.getKey());
                    // Members for whom Bukkit.getPlayer returns null are listed by their UUID
                    // string instead of a name.
                    return member != null ? member.getName() : entry.getKey().toString();
                })
                .toList();
        // The limit is raised to at least 1 for the full check. Example: a configured limit of 0
        // gives max 1, so the team shows full as soon as it has one member; with a limit of 3 and
        // 3 members, 3 >= 3 marks it full.
        int max = Math.max(1, arena.getMaxPlayersPerTeam());
        boolean full = memberNames.size() >= max;

        Component playersComponent = memberNames.isEmpty()
                ? Component.text("-")
                : Component.text(String.join(", ", memberNames));
        // The status text comes from the translation key ending in full or join, chosen by the
        // full flag above.
        Component statusComponent = ComponentUtils.translate(
                "quariria-project.coliseum.inventory.item.team-status." + (full ? "full" : "join"), viewer, Map.of());

        Map<String, Component> args = Map.of(
                "team", Component.text(Utils.formatEnumName(color.name())),
                "count", Component.text(memberNames.size()),
                "max", Component.text(arena.getMaxPlayersPerTeam()),
                "players", playersComponent,
                "status", statusComponent);

        // The banner material comes from the colour, so each button shows its team's banner while
        // the rest of its look comes from the TEAM_COLOR_ICON config.
        InventoryItemConfig bannerConfig = new InventoryItemConfig().setMaterial(color.toBannerMaterial());
        ItemStack item = InventoryItemConfigManager.getItem(ArenaGameItemConfigType.TEAM_COLOR_ICON, bannerConfig,
                meta -> highlightIfCurrent(meta, isCurrent), viewer, args, args);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Stores the enum name, which onSelectTeam reads back with ArenaTeamColor.valueOf to know
        // which team was clicked.
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_GAME_TEAM_COLOR, color.name());
        return item;
    }

    /**
     * Marks the viewer's current choice with Unbreaking level 1, which gives the item the
     * enchanted glint; the true argument ignores the enchantment's level restriction.
     */
    private void highlightIfCurrent(ItemMeta meta, boolean isCurrent) {
        if (isCurrent) {
            meta.addEnchant(Enchantment.UNBREAKING, 1, true);
        }
    }

    private void onBecomeSpectator(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }
        // Acts only if the clicker is found in a game; afterwards the clicker's menu is reopened
        // so it is rebuilt with the new state, then other viewers of this arena are refreshed.
        ArenaGameManager.findGameOf(player.getUniqueId()).ifPresent(game -> game.becomeSpectator(player, arena));
        open(player, data.getArenaId());
        refreshOtherViewers();
    }

    private void onSelectTeam(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaData arena = arena();
        if (arena == null) {
            return;
        }
        // The colour comes from the NBT tag on the clicked banner, not from its slot.
        Optional<String> colorName = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_ARENA_GAME_TEAM_COLOR);
        if (colorName.isEmpty()) {
            return;
        }
        ArenaTeamColor color = ArenaTeamColor.valueOf(colorName.get());
        ArenaGameManager.findGameOf(player.getUniqueId()).ifPresent(game -> {
            // Only a FULL failure is reported to the player; any other failure sends no message,
            // and the menu is reopened either way.
            Optional<ArenaGame.SelectTeamFailure> failure = game.selectTeam(player, color, arena);
            if (failure.isPresent() && failure.get() == ArenaGame.SelectTeamFailure.FULL) {
                PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.coliseum.arena.game.message.team-full", player, Map.of())));
            }
        });
        // Reopening goes through open, so the menu is only rebuilt while the game is still
        // waiting.
        open(player, data.getArenaId());
        refreshOtherViewers();
    }

    private void onOpenKitSelect(InventoryClickEvent event) {
        event.setCancelled(true);
        // The kit menu always opens on page 0.
        KitSelectInventory.open((Player) event.getWhoClicked(), data.getArenaId(), 0);
    }

    /**
     * Refreshes the open instances of this same GUI for the other viewers (team filling updated).
     */
    private void refreshOtherViewers() {
        // Rebuilds every open ArenaTeamSelectInventory of the same arena id except this instance,
        // which is left out because the clicker's menu was just reopened by open. The work is
        // handed to CustomFuture.supplyAsyncBukkit and returns null since no result is used.
        CustomFuture.supplyAsyncBukkit(() -> {
            InventoryListener.getActiveInventory().stream()
                    .filter(ArenaTeamSelectInventory.class::isInstance)
                    .map(ArenaTeamSelectInventory.class::cast)
                    .filter(inv -> inv.data.getArenaId().equals(data.getArenaId()))
                    .filter(inv -> !inv.equals(this))
                    .forEach(AbstractInventory::refreshInventory);
            return null;
        });
    }

    private ArenaData arena() {
        // Looks the arena up by id on each call and yields null when the id has no entry; every
        // caller here checks for null before use.
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }
}
