/*
 * Builds a three-row chest menu for editing one arena, identified only by its id string. open
 * builds the menu for a viewer and opens it from a callback. buildInventory lays out the buttons,
 * and registerEvent pairs predicates (ArenaGuiUtils.isAction on the clicked item) with handlers
 * that cancel the click and then open a sub-menu, start a chat rename prompt or delete the arena.
 * The arena itself is looked up fresh from the arena manager on each build, so the menu reflects
 * current data rather than a cached copy.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorChatListener;
import fr.quariria.np.coliseum.plugin.icon.inventory.IconInventory;
import fr.quariria.np.coliseum.plugin.icon.inventory.IconOwnerType;

import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ArenaEditInventory extends AbstractInventory<ArenaInventoryData> {

    /**
     * Public slot index for the arena icon button; it is filled only when the arena still exists,
     * otherwise the slot keeps its glass filler.
     */
    public static final int ICON_SLOT = 6;

    public ArenaEditInventory(String arenaId) {
        // 27 slots make three rows of nine, which the fixed slot numbers in buildInventory assume.
        super(new ArenaInventoryData(27, arenaId));
    }

    public static void open(Player player, String arenaId) {
        // The callback returns null only because it must return a value; its job is to open the
        // built inventory for the player.
        new ArenaEditInventory(arenaId).getInventory(player).bukkitSync(inv -> {
            player.openInventory(inv);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        // Every handler cancels the event first so the clicked button is not moved into the
        // player's inventory.
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK),
                event -> {
                    event.setCancelled(true);
                    // The arena list always reopens at page 0, not the page the player came from.
                    ArenaListInventory.open((Player) event.getWhoClicked(), 0);
                });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_ICON),
                event -> {
                    event.setCancelled(true);
                    IconInventory.open(
                            (Player) event.getWhoClicked(),
                            IconOwnerType.ARENA,
                            this.data.getArenaId());
                });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_IDENTITY),
                event -> {
                    event.setCancelled(true);
                    ArenaIdentityInventory.open((Player) event.getWhoClicked(), this.data.getArenaId());
                });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_LOBBY),
                event -> {
                    event.setCancelled(true);
                    ArenaLobbyInventory.open((Player) event.getWhoClicked(), this.data.getArenaId());
                });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_REGION),
                event -> {
                    event.setCancelled(true);
                    ArenaRegionInventory.open((Player) event.getWhoClicked(), this.data.getArenaId());
                });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_SPAWN_POINTS),
                event -> {
                    event.setCancelled(true);
                    // Paged sub-menus (spawn points, waves, kits) are all opened at their first
                    // page, 0.
                    ArenaSpawnPointsInventory.open((Player) event.getWhoClicked(), this.data.getArenaId(), 0);
                });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_WAVES),
                event -> {
                    event.setCancelled(true);
                    ArenaWavesInventory.open((Player) event.getWhoClicked(), this.data.getArenaId(), 0);
                });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_KITS),
                event -> {
                    event.setCancelled(true);
                    ArenaKitsInventory.open((Player) event.getWhoClicked(), this.data.getArenaId(), 0);
                });
        // Rename and delete need more than opening a menu, so they are separate methods that also
        // cancel the click themselves.
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.RENAME),
                this::promptRename);
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.DELETE),
                this::delete);
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        ArenaData arena = arena();
        // The title is translated for the viewer, with the arena id filled into the "id"
        // placeholder.
        Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
                ComponentUtils.translate(
                        "quariria-project.coliseum.inventory.title.arena-edit",
                        playerViewer,
                        Map.of("id", Component.text(this.data.getArenaId()))));
        // Filling every slot with black glass first means any slot not assigned below shows
        // filler; the later setItem calls overwrite it.
        IntStream.range(0, this.data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));
        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        inventory.setItem(4, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.RENAME_ARENA, ArenaAction.RENAME, playerViewer));
        inventory.setItem(8, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.DELETE_ARENA, ArenaAction.DELETE, playerViewer));

        // The arena can be absent from the manager, for example after deletion, so the icon is
        // skipped instead of being built from null.
        if (arena != null) {
            inventory.setItem(ICON_SLOT, ArenaEditorItems.getArenaIconButton(arena, playerViewer));
        }

        // Slot = row * 9 + column, so 10, 12, 14, 16 are columns 1, 3, 5, 7 of the middle row, and
        // 20 and 24 are columns 2 and 6 of the bottom row.
        inventory.setItem(10, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.CATEGORY_SETTINGS, ArenaAction.OPEN_IDENTITY, playerViewer));
        inventory.setItem(12, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.CATEGORY_REGION, ArenaAction.OPEN_REGION, playerViewer));
        inventory.setItem(14, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.CATEGORY_LOBBY, ArenaAction.OPEN_LOBBY, playerViewer));
        inventory.setItem(16, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.CATEGORY_SPAWN_POINTS, ArenaAction.OPEN_SPAWN_POINTS, playerViewer));
        inventory.setItem(20, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.CATEGORY_WAVES, ArenaAction.OPEN_WAVES, playerViewer));
        inventory.setItem(24, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.CATEGORY_KITS, ArenaAction.OPEN_KITS, playerViewer));
        return inventory;
    }

    private void promptRename(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // The menu is closed so the player can type in chat; the pending rename for this arena is
        // then stored under the player's UUID in the listener's shared map.
        player.closeInventory();
        ArenaEditorChatListener.waitingForInput.put(player.getUniqueId(), ArenaEditorChatListener.ChatInput.renameArena(this.data.getArenaId()));
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.arena.message.prompt-rename", player)));
    }

    private void delete(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // Deletion takes two steps: a plain click only sends a confirmation hint, and only a
        // shift-click reaches deleteArena.
        if (!event.isShiftClick()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.arena.message.confirm-delete", player)));
            return;
        }

        // The success message is sent only when deleteArena reports true, but the player is sent
        // back to the arena list either way.
        if (NPColiseumPlugin.getArenaManager().deleteArena(this.data.getArenaId())) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate(
                            "quariria-project.coliseum.arena.message.deleted",
                            player,
                            Map.of("id", Component.text(this.data.getArenaId())))));
        }
        ArenaListInventory.open(player, 0);
    }

    /**
     * Reads straight from the manager's data map by arena id each time, so the result can be null
     * once the arena has been removed.
     */
    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(this.data.getArenaId());
    }
}
