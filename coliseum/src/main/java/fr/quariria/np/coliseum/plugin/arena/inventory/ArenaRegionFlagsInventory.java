/*
 * Builds a 54-slot paged menu listing the region flag names given by ArenaWorldGuardSupport, each
 * with its current value in the arena's region, and edits those values on click. The arena's world
 * and region are resolved again from the arena manager on each build and click. Both can be null
 * when the arena is gone, its world is not loaded or no region is set. Right-click clears a flag,
 * left-click on a state flag cycles it, and any other flag is edited through a chat prompt. After
 * a direct change the same page is reopened to show the new value.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.ArenaWorldGuardSupport;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorChatListener;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Sous-menu paginé des flags de région d'une arène.
 *
 * <p>Clic gauche sur un flag {@code StateFlag} : cycle allow → deny → vide.
 * Clic gauche sur un autre flag : saisie de la valeur au chat.
 * Clic droit : réinitialise toujours le flag.
 */
public class ArenaRegionFlagsInventory extends AbstractInventory<ArenaRegionFlagsInventoryData> {

    /**
     * Flag items use slots 9 to 53, so a page holds up to 45 flags.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public ArenaRegionFlagsInventory(String arenaId, int page) {
        super(new ArenaRegionFlagsInventoryData(arenaId, page));
    }

    /**
     * Ouvre l'inventaire des flags de région pour l'arène donnée.
     */
    public static void open(Player player, String arenaId, int page) {
        new ArenaRegionFlagsInventory(arenaId, page)
                .getInventory(player)
                .bukkitSync(inventory -> {
                    player.openInventory(inventory);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(
                event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK),
                event -> {
                    event.setCancelled(true);
                    ArenaRegionInventory.open((Player) event.getWhoClicked(), data.getArenaId());
                });
        clickActions.put(
                event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
                this::navigate);
        clickActions.put(
                event -> ArenaGuiUtils.isAction(event, ArenaAction.EDIT_REGION_FLAG),
                this::handleFlagClick);
        clickActions.put(
                event -> true,
                event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(
                null,
                data.getSize(),
                ComponentUtils.translate(
                        "quariria-project.coliseum.inventory.title.arena-region-flags",
                        playerViewer,
                        Map.of("id", Component.text(data.getArenaId()))));

        // The top row is filled with glass, then the back, previous and next buttons take slots 0,
        // 1 and 7.
        IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

        List<String> flagNames = ArenaWorldGuardSupport.getFlagNames();
        // Last page index, not a count: 45 flags give 44/45 = 0 and 100 flags give 99/45 = 2, so
        // pages 0 to 2 exist.
        int totalPages = Math.max(0, (flagNames.size() - 1) / ENTRIES_PER_PAGE);

        inventory.setItem(0, ArenaEditorItems.getActionButton(
                ArenaEditorItemConfigType.BACK,
                ArenaAction.BACK,
                playerViewer));
        inventory.setItem(1, CoreItems.getPreviousItem(
                data.getPage(),
                playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inventory.setItem(7, CoreItems.getNextItem(
                data.getPage(),
                playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));

        // World and region are resolved once per build rather than once per flag.
        World world = world();
        String regionId = region();
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < flagNames.size(); i++) {
            String flagName = flagNames.get(from + i);
            // Without a loaded world no value is looked up, and each flag is shown with a null
            // value.
            String value = world == null
                    ? null
                    : ArenaWorldGuardSupport.getFlagValue(world, regionId, flagName);
            inventory.setItem(9 + i, ArenaEditorItems.getRegionFlagListItem(flagName, value, playerViewer));
        }

        return inventory;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The page to open is read from the NP_PAGE tag on the clicked button, or 0 when it is
        // absent; the arena id is kept from this menu.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), data.getArenaId(), page);
    }

    private void handleFlagClick(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        String flagName = ArenaGuiUtils.getFlagName(event).orElse(null);
        World world = world();
        String regionId = region();
        // Any missing piece (no flag name on the item, no loaded world, no region set) leaves the
        // click cancelled and changes nothing.
        if (flagName == null || world == null || regionId == null) {
            return;
        }

        if (event.isRightClick()) {
            // Right-click passes null as the value for every kind of flag, then reopens the
            // current page.
            ArenaWorldGuardSupport.setFlag(player, regionId, flagName, null);
            open(player, data.getArenaId(), data.getPage());
            return;
        }

        if (ArenaWorldGuardSupport.isStateFlag(flagName)) {
            String current = ArenaWorldGuardSupport.getFlagValue(world, regionId, flagName);
            // State cycle, compared ignoring case: ALLOW becomes "deny", DENY becomes null
            // (cleared), and any other value, including no value, becomes "allow". An unset flag
            // therefore goes allow, deny, unset over three clicks.
            String next = "ALLOW".equalsIgnoreCase(current)
                    ? "deny"
                    : "DENY".equalsIgnoreCase(current) ? null : "allow";
            ArenaWorldGuardSupport.setFlag(player, regionId, flagName, next);
            open(player, data.getArenaId(), data.getPage());
            return;
        }

        // Other flags need a typed value. The menu closes, and a pending input holding the arena
        // id, flag name and current page is stored under the player's UUID for
        // ArenaEditorChatListener.
        player.closeInventory();
        ArenaEditorChatListener.waitingForInput.put(
                player.getUniqueId(),
                ArenaEditorChatListener.ChatInput.editRegionFlagValue(
                        data.getArenaId(), flagName, data.getPage()));
        // The prompt names the flag being edited.
        PlatformUtils.send(
                player,
                NPColiseumPlugin.INSTANCE
                        .getCommandPrefix()
                        .append(ComponentUtils.translate(
                                "quariria-project.coliseum.arena.message.prompt-flag-value",
                                player,
                                Map.of("flag", Component.text(flagName)))));
    }

    /**
     * Returns the Bukkit world named by the arena's regionWorld, or null when the arena does not
     * exist or no world with that name is loaded.
     */
    private World world() {
        ArenaData arena = NPColiseumPlugin.getArenaManager()
                .getData()
                .get(data.getArenaId());
        return arena == null ? null : Bukkit.getWorld(arena.getRegionWorld());
    }

    private String region() {
        ArenaData arena = NPColiseumPlugin.getArenaManager()
                .getData()
                .get(data.getArenaId());
        // A blank region name is turned into null, so callers test a single condition.
        return arena == null || arena.getRegion().isBlank() ? null : arena.getRegion();
    }
}
