/*
 * Shows a paged list of every custom mob held by the mob manager. The top row (slots 0–8) is glass
 * with previous at 0, create at 4 and next at 8, and up to 45 mob items fill slots 9–53. Clicks
 * are routed by predicate: a page tag reopens the list at that page, the create action closes the
 * GUI and waits for chat input, and an item with a mob id opens MobEditInventory. A catch-all
 * handler cancels every click.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorChatListener;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * GUI principal: liste de tous les mobs custom enregistres, avec pagination et bouton de creation.
 * Les clics sur un mob ouvrent {@link MobEditInventory}, la creation passe par le chat.
 */
public class MobListInventory extends AbstractInventory<MobListInventoryData> {

    /**
     * 54 slots minus the nine-slot top row. Entry i goes to slot 9 + i, so entry 44 lands in slot
     * 53.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public MobListInventory(int page) {
        // MobListInventoryData fixes the size at 54 and stores the requested page.
        super(new MobListInventoryData(page));
    }

    public static void open(Player player, int page) {
        // Opened inside the bukkitSync callback, like the editor screens.
        new MobListInventory(page).getInventory(player).bukkitSync((Inventory inv) -> {
            player.openInventory(inv);
            return null;
        });
    }

    protected void registerEvent() {
        // Navigation entre les pages.
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        // Matched by the CREATE action tag on the button built at slot 4.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.CREATE), this::createMob);
        // Any clicked item carrying a mob id tag counts as a list entry.
        clickActions.put(event -> MobGuiUtils.getMobId(event).isPresent(), this::openMob);
        // Annule systematiquement tout autre clic pour empecher le deplacement d'items.
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    public Inventory buildInventory(Player playerViewer) {
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.list", playerViewer));

        // Rangée de navigation en verre noir.
        IntStream.range(0, 9).forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        // The entries are copied into a list so pages can be indexed by position. Their order
        // follows the iteration order of the manager's map.
        List<Map.Entry<String, CustomMobData>> mobs = java.util.List.copyOf(NPColiseumPlugin.getMobManager().getData().entrySet());
        // This is the index of the last page, not a count of pages. For example, 0 mobs gives
        // (-1)/45 = 0, 45 mobs gives 44/45 = 0, and 46 mobs gives 45/45 = 1.
        int totalPages = Math.max(0, (mobs.size() - 1) / ENTRIES_PER_PAGE);

        // The previous button is marked disabled on page 0 or below.
        inv.setItem(0, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer), data.getPage() <= 0));
        inv.setItem(4, MobEditorItems.getActionButton(MobEditorItemConfigType.CREATE_MOB, MobAction.CREATE, playerViewer));
        // The next button is marked disabled once the page reaches the last index.
        inv.setItem(8, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer), data.getPage() >= totalPages));

        // Index of the first entry on this page. For example, page 2 starts at 90 and shows
        // entries 90–134.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        // The loop stops at the end of the list, so the last page may be partly empty and a page
        // past the end shows no mobs.
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < mobs.size(); i++) {
            Map.Entry<String, CustomMobData> entry = mobs.get(from + i);
            inv.setItem(9 + i, MobEditorItems.getMobListItem(entry.getKey(), entry.getValue(), playerViewer));
        }
        return inv;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The target page is read from the clicked item's NP_PAGE tag. It falls back to 0 when the
        // tag is missing.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), page);
    }

    private void createMob(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // The GUI is closed before the chat input is registered and the creation prompt is sent.
        player.closeInventory();
        MobEditorChatListener.waitingForInput.put(player.getUniqueId(), MobEditorChatListener.ChatInput.createMob());
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.prompt-create", player)));
    }

    private void openMob(InventoryClickEvent event) {
        event.setCancelled(true);
        // The mob id is read again from the item. ifPresent is a no-op if it is gone, though the
        // route's predicate already required it.
        MobGuiUtils.getMobId(event).ifPresent(mobId -> MobEditInventory.open((Player) event.getWhoClicked(), mobId));
    }
}
