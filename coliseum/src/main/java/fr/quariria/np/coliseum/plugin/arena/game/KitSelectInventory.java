/*
 * Shows one arena's kit ids as a paginated 54-slot menu, with a top row holding back, previous and
 * next controls over 45 kit slots. Each page is a fresh KitSelectInventory built with its page
 * number; navigation reads the target page from the clicked control's NBT and opens a new menu.
 * Clicks on kit icons are routed by their NP_KIT_ID tag, and a left-click updates the player's
 * game before returning to ArenaTeamSelectInventory.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitPreviewInventory;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Paginated kit-selection GUI of an arena.
 * Left-clicking a kit sets it as the player's new choice and returns to the team-selection GUI; right-clicking opens the
 * {@link KitPreviewInventory} preview.
 */
public class KitSelectInventory extends AbstractInventory<KitSelectInventoryData> {

    /**
     * 45 kit slots per page: the 54-slot menu minus its top row of 9 control slots, so kit i of a
     * page sits in slot 9 + i.
     */
    private static final int ENTRIES_PER_PAGE = 45;

    public KitSelectInventory(String arenaId, int page) {
        super(new KitSelectInventoryData(54, arenaId, page));
    }

    /**
     * Unlike ArenaTeamSelectInventory.open, no game state is checked here; the menu is built and
     * then shown through bukkitSync.
     */
    public static void open(Player player, String arenaId, int page) {
        new KitSelectInventory(arenaId, page).getInventory(player)
                .bukkitSync(inv -> {
                    player.openInventory(inv);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        // Routing is by NBT: the back button, then page controls recognised by
        // ListenerUtils.isNbtSlot with NP_PAGE, then kit icons; the last entry matches any click
        // and cancels it.
        clickActions.put(event -> NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_ARENA_GAME_BACK).isPresent(), this::onBack);
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        clickActions.put(event -> kitId(event).isPresent(), this::selectKit);
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(null, data.getSize(), ComponentUtils.translate("quariria-project.coliseum.inventory.title.kit-select", playerViewer));
        // Only the top row is filled with glass; kit slots past the last kit on a page stay empty.
        IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

        ArenaData arena = arena();
        // An unknown arena id gives an empty kit list, so the menu still opens with its controls
        // but no kits.
        List<String> kitIds = arena != null ? arena.getKitIds() : List.of();
        ArenaGame game = ArenaGameManager.getOrCreate(data.getArenaId());

        // totalPages is the zero-based index of the last page. Example: 45 kits give 44/45 = 0,
        // one page; 46 kits give 45/45 = 1, pages 0 and 1; 0 kits give -1/45 = 0 because integer
        // division truncates toward zero.
        int totalPages = Math.max(0, (kitIds.size() - 1) / ENTRIES_PER_PAGE);
        inventory.setItem(0, getBackButton(playerViewer));
        // The last argument disables the previous control on page 0 or below, and the next control
        // on the last page or beyond.
        inventory.setItem(1, CoreItems.getPreviousItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inventory.setItem(7, CoreItems.getNextItem(data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));

        // Page p shows kit indices p*45 to p*45+44. Example: page 1 starts at index 45 and puts it
        // in slot 9.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < kitIds.size(); i++) {
            String kitId = kitIds.get(from + i);
            inventory.setItem(9 + i, getKitButton(game, kitId, playerViewer));
        }
        return inventory;
    }

    private ItemStack getBackButton(Player viewer) {
        ItemStack item = InventoryItemConfigManager.getItem(ArenaGameItemConfigType.BACK, meta -> {}, viewer, Map.of(), Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_GAME_BACK, true);
        return item;
    }

    private ItemStack getKitButton(ArenaGame game, String kitId, Player viewer) {
        // Calling equals on the kit id makes a null assigned kit simply give false.
        boolean isCurrent = kitId.equals(game.getAssignedKitId(viewer.getUniqueId()));
        KitData kit = NPColiseumPlugin.getKitManager().getData().get(kitId);
        Map<String, Component> args = Map.of("id", Component.text(kitId));
        // The kit's own icon is cloned so the meta changes below do not alter the stored icon;
        // without a kit or an icon, a plain item of the configured KIT_ICON material is used.
        ItemStack item = kit != null && kit.getIcon() != null ? kit.getIcon().clone()
                : new ItemStack(NPColiseumPlugin.getGuiConfigData().getGameInventoryItems().get(ArenaGameItemConfigType.KIT_ICON).getMaterial());

        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        // Name and lore are replaced by translated text with the kit id as argument, whatever the
        // icon carried before.
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate("quariria-project.coliseum.inventory.item.kit-icon.title", viewer, args));
        PlatformUtils.setLore(meta, ComponentUtils.translateList("quariria-project.coliseum.inventory.item.kit-icon.lore", viewer, args));
        if (isCurrent) {
            meta.addEnchant(org.bukkit.enchantments.Enchantment.UNBREAKING, 1, true);
        }
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // The NP_KIT_ID tag is how kitId and registerEvent recognise this item as a kit to select.
        NbtUtils.addTag(item, NbtConstant.NP_KIT_ID, kitId);
        return item;
    }

    private Optional<String> kitId(InventoryClickEvent event) {
        // A click on an empty slot has no current item and gives an empty Optional before any tag
        // is read.
        return event.getCurrentItem() == null ? Optional.empty() : NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_KIT_ID);
    }

    private void onBack(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaTeamSelectInventory.open((Player) event.getWhoClicked(), data.getArenaId());
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // The target page comes from the NP_PAGE tag on the clicked control, defaulting to 0, and
        // a new menu is opened for it.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), data.getArenaId(), page);
    }

    private void selectKit(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        kitId(event).ifPresent(kitId -> {
            // Right-click opens the preview with the arena id and current page; no kit is chosen
            // then.
            if (event.isRightClick()) {
                // preview
                KitPreviewInventory.openFromKitSelect(player, kitId, data.getArenaId(), data.getPage());
                return;
            }
            ArenaData arena = arena();
            if (arena != null) {
                // The kit is switched only when the arena still exists and the clicker is in a
                // game; the team menu is opened after every left-click, and it shows only while
                // the game is waiting.
                ArenaGameManager.findGameOf(player.getUniqueId()).ifPresent(game -> game.switchKit(player, kitId, arena));
            }
            ArenaTeamSelectInventory.open(player, data.getArenaId());
        });
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }
}
