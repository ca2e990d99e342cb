/*
 * Builds a 54-slot paged menu listing every arena held by the arena manager, and routes clicks in
 * it. Each open call creates a new instance for one page and shows it to the player through the
 * bukkitSync step. The page lives only in the instance's data, so moving between pages always
 * builds a fresh menu. Clicks are matched by predicates registered in registerEvent: page buttons
 * reopen another page, the create button hands off to a chat prompt, and arena items open that
 * arena's edit menu.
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
import fr.quariria.np.coliseum.plugin.arena.listener.ArenaEditorChatListener;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Inventaire de sélection/création d'arènes.
 *
 * <p>Gère sa propre pagination via un {@code ArenaListInventoryData} dédié.
 */
public class ArenaListInventory extends AbstractInventory<ArenaListInventoryData> {

    /**
     * Arena items fill slots 9 to 53, the 45 slots under the top row, so one page holds at most 45
     * arenas.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public ArenaListInventory(int page) {
        super(new ArenaListInventoryData(page));
    }

    /**
     * Ouvre l'inventaire de sélection des arènes sur la page demandée.
     */
    public static void open(Player player, int page) {
        // getInventory's result is handed to bukkitSync, and the player's inventory is opened
        // inside that callback; the callback returns null because it has no value to give back.
        new ArenaListInventory(page)
                .getInventory(player)
                .bukkitSync(inventory -> {
                    player.openInventory(inventory);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(
                event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
                this::navigate);
        clickActions.put(
                event -> ArenaGuiUtils.isAction(event, ArenaAction.CREATE),
                this::createArena);
        clickActions.put(
                event -> ArenaGuiUtils.getArenaId(event).isPresent(),
                this::openArena);
        // Fallback predicate that accepts every click; its action only cancels the event, so items
        // cannot be moved into or out of this menu.
        clickActions.put(
                event -> true,
                event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(
                null,
                data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-list", playerViewer));

        // The whole top row gets glass first, then slots 0, 4 and 8 are overwritten by the
        // previous, create and next buttons.
        IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

        // The entry set is copied into a list so entries can be reached by index; the order on the
        // page is the iteration order of the manager's map.
        List<Map.Entry<String, ArenaData>> arenas =
                List.copyOf(NPColiseumPlugin.getArenaManager().getData().entrySet());
        // totalPages is really the last page index. With Java's truncating division, 0 arenas
        // gives -1/45 = 0, 45 arenas gives 44/45 = 0, and 46 arenas gives 45/45 = 1, so page 1
        // exists only from 46 arenas on.
        int totalPages = Math.max(0, (arenas.size() - 1) / ENTRIES_PER_PAGE);

        // The last argument marks the button as disabled: on page 0 there is no previous page.
        inventory.setItem(0, CoreItems.getPreviousItem(
                data.getPage(),
                playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inventory.setItem(4, ArenaEditorItems.getActionButton(
                ArenaEditorItemConfigType.CREATE_ARENA,
                ArenaAction.CREATE,
                playerViewer));
        // The next button is disabled once the current page reaches the last index, for example
        // page 1 with 46 to 90 arenas.
        inventory.setItem(8, CoreItems.getNextItem(
                data.getPage(),
                playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));

        // Page 2 starts at entry 90 and places entries 90 to 134 in slots 9 to 53. The loop stops
        // early on the last, partial page, and a page past the end shows no arenas.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < arenas.size(); i++) {
            Map.Entry<String, ArenaData> entry = arenas.get(from + i);
            inventory.setItem(
                    9 + i,
                    ArenaEditorItems.getArenaListItem(entry.getKey(), entry.getValue(), playerViewer));
        }

        return inventory;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The target page comes from the NP_PAGE tag of the clicked button, falling back to 0 when
        // the tag is absent.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), page);
    }

    private void createArena(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // The menu is closed, then a pending creation input is stored under the player's UUID in
        // ArenaEditorChatListener, so the chat listener has a creation request waiting for this
        // player.
        player.closeInventory();
        ArenaEditorChatListener.waitingForInput.put(
                player.getUniqueId(),
                ArenaEditorChatListener.ChatInput.createArena());
        PlatformUtils.send(
                player,
                NPColiseumPlugin.INSTANCE
                        .getCommandPrefix()
                        .append(ComponentUtils.translate(
                                "quariria-project.coliseum.arena.message.prompt-create",
                                player)));
    }

    private void openArena(InventoryClickEvent event) {
        event.setCancelled(true);
        // The arena id is read from the clicked item again; the predicate already checked that it
        // is present, so ifPresent is only a guard.
        ArenaGuiUtils.getArenaId(event)
                .ifPresent(arenaId -> ArenaEditInventory.open((Player) event.getWhoClicked(), arenaId));
    }
}
