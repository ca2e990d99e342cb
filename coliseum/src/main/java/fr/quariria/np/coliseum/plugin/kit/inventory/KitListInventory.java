/*
 * Shows the kits in pages of 45 below a header row of navigation and create buttons, and routes
 * clicks through the predicate and handler pairs registered in registerEvent. Every build copies
 * the kit manager's entries, and each page change opens a fresh instance, so a view lists the kits
 * as they stood when it was built. Kit entries and the create button are recognised by the NBT
 * tags that KitEditorItems writes.
 */
package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.kit.listener.KitEditorChatListener;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Paged list of all kits. Each kit is shown by its icon and opens its editor on click; a
 * dedicated button at the top creates a new kit.
 */
public class KitListInventory extends AbstractInventory<KitListInventoryData> {

    /**
     * Five rows of kit entries, slots 9 to 53, fill the 54-slot view below the header row.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public KitListInventory(int page) {
        super(new KitListInventoryData(page));
    }

    public static void open(Player player, int page) {
        new KitListInventory(page).getInventory(player).bukkitSync(inventory -> {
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
                event -> KitGuiUtils.isAction(event, KitAction.CREATE),
                this::createKit);
        clickActions.put(
                event -> KitGuiUtils.getKitId(event).isPresent(),
                this::openKit);
        // This predicate matches every click and its handler only cancels, so filler glass and
        // empty slots can't be taken or moved.
        clickActions.put(
                event -> true,
                event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(
                null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.kit-list", playerViewer));
        IntStream.range(0, 9).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        List<Map.Entry<String, KitData>> kits = List.copyOf(NPColiseumPlugin.getKitManager().getData().entrySet());
        // Index of the last page, from integer division: 45 kits give 44/45 = 0, a single page; 46
        // kits give 45/45 = 1, so pages 0 and 1; with no kits, -1/45 truncates to 0.
        int totalPages = Math.max(0, (kits.size() - 1) / ENTRIES_PER_PAGE);

        inventory.setItem(0, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inventory.setItem(4, KitEditorItems.getActionButton(KitEditorItemConfigType.CREATE_KIT, KitAction.CREATE, playerViewer));
        inventory.setItem(8, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));

        // Page p starts at kit index p * 45, so page 2 shows indices 90 to 134 and stops early
        // when the list ends; a page past the end stays empty below the header.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < kits.size(); i++) {
            Map.Entry<String, KitData> entry = kits.get(from + i);
            inventory.setItem(9 + i, KitEditorItems.getKitListItem(entry.getKey(), entry.getValue(), playerViewer));
        }

        return inventory;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The target page comes from the clicked button's tag and defaults to 0.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), page);
    }

    private void createKit(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // The GUI is closed so the player can type the new kit's name in chat, and the entry keyed
        // by their UUID marks them as awaiting create-kit chat input.
        player.closeInventory();
        KitEditorChatListener.waitingForInput.put(player.getUniqueId(), KitEditorChatListener.ChatInput.createKit());
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.kit.message.prompt-create", player)));
    }

    private void openKit(InventoryClickEvent event) {
        event.setCancelled(true);
        // The ID is read again from the clicked item's tag, as the predicate did, and passed to
        // the kit editor.
        KitGuiUtils.getKitId(event).ifPresent(kitId ->
                KitEditInventory.open((Player) event.getWhoClicked(), kitId));
    }
}
