/*
 * Shows one 27-slot page of a player's stored ender chest in a 36-slot menu whose top row holds
 * navigation. buildInventory draws that row through setFirstLine, then fills rows 1 to 3 from the
 * owner's stored item list. Slots past the last purchased index are replaced with purchase markers
 * or black glass. registerEvent pairs click predicates with handlers: a top-row click changes the
 * page held in the shared EnderChestInventoryData, a click on the next-purchase marker runs
 * upgrade, and other clicks save the contents and redraw other open views of the same owner and
 * page.
 */
package fr.quariria.np.enderchest.inventory;

import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.enderchest.NPEnderChest;
import fr.quariria.np.enderchest.data.EnderChestManager;
import fr.quariria.np.enderchest.data.EnderChestMaterial;
import fr.quariria.np.enderchest.data.EnderChestModuleData;
import fr.quariria.np.enderchest.data.SlotCost;
import fr.quariria.np.enderchest.utils.ItemsUtils;
import fr.quariria.pluginCore.NPPluginCore;
import fr.quariria.pluginCore.inventory.AbstractInventory;
import fr.quariria.pluginCore.inventory.CoreItems;
import fr.quariria.pluginCore.inventory.InventoryListener;
import fr.quariria.pluginCore.utils.ComponentUtils;
import fr.quariria.pluginCore.utils.CustomFuture;
import fr.quariria.pluginCore.utils.ListenerUtils;
import fr.quariria.pluginCore.utils.NbtUtils;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EnderChestInventory extends AbstractInventory<EnderChestInventoryData> {
    /**
     * Supplies each owner's EnderChestModuleData and persists it, both from a live inventory
     * (saveFromInventory) and to storage (saveData).
     */
    private final EnderChestManager manager;

    /**
     * The UUID is the chest owner, which can differ from whoever later opens this view.
     */
    public EnderChestInventory(EnderChestManager manager, int page, UUID playerUuid) {
        super(new EnderChestInventoryData(page, playerUuid));
        this.manager = manager;
    }

    @Override
    protected void registerEvent() {
        // Raw slots 0 to 8 are the navigation row of this 36-slot menu, never storage.
        clickActions.put((Predicate<InventoryClickEvent>) event -> event.getRawSlot() < 9, this::navigate);
        // A click on an empty slot can still place an item there, so it also saves the contents
        // and refreshes other views.
        clickActions.put((Predicate<InventoryClickEvent>) event -> event.getCurrentItem() == null, this::refreshOtherView);
        // Matches only slots whose item carries the upgrade NBT tag.
        clickActions.put((Predicate<InventoryClickEvent>) this::isUpgradeSlot, this::upgrade);
        clickActions.put((Predicate<InventoryClickEvent>) ListenerUtils::isStaticSlot, ListenerUtils::staticSlot);
        // A predicate that accepts every click, so any click not matched by the earlier entries
        // still saves and refreshes other views.
        clickActions.put((Predicate<InventoryClickEvent>) event -> true, this::refreshOtherView);
    }

    /**
     * Runs through CustomFuture.supplyAsyncBukkit. It first writes this view's contents into the
     * owner's data, then rebuilds every other active EnderChestInventory with the same owner and
     * page, so that two viewers of one page stay in step. This view itself is excluded from the
     * rebuild.
     */
    private void refreshOtherView(InventoryClickEvent event) {
        CustomFuture.supplyAsyncBukkit(() -> {
            manager.saveFromInventory(data.getPlayerUuid(), event.getInventory());
            InventoryListener.getActiveInventory().stream()
                    .filter(EnderChestInventory.class::isInstance)
                    .map(EnderChestInventory.class::cast)
                    .filter(enderChestInventory -> enderChestInventory.data.getPlayerUuid().equals(this.data.getPlayerUuid()) && enderChestInventory.data.getPage() == this.data.getPage())
                    .filter(enderChestInventory -> !enderChestInventory.equals(this))
                    .forEach(EnderChestInventory::refreshInventory);
            // The supplier must return a value even though nothing uses it.
            return null;
        });
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        // 36 slots: a 9-slot navigation row plus 27 storage slots.
        Inventory customInventory = Bukkit.createInventory(null, 36, ComponentUtils.translate("quariria-project.enderchest.inventory.title", playerViewer));

        EnderChestModuleData enderChestData = manager.getData(this.data.getPlayerUuid());

        setFirstLine(customInventory, enderChestData, this.data.getPage(), playerViewer);

        // Each page covers 27 consecutive stored indices; for example, page 2 covers 54 to 80.
        IntStream.range(data.getPage() * 27, (data.getPage() + 1) * 27).forEach(index -> {
            ItemStack item = enderChestData.getEnderChestData().get(index);

            // Maps a stored index to a menu slot below the navigation row; for example, on page 2,
            // index 54 goes to slot 54 - 54 + 9 = 9.
            int slot = index - data.getPage() * 27 + 9;


            // A viewer other than the owner sees black glass on every unpurchased index, so
            // purchase markers appear only to the owner.
            if (!playerViewer.getUniqueId().equals(this.data.getPlayerUuid()) && index > enderChestData.getLastPurchasedSlot()) {
                customInventory.setItem(slot, CoreItems.getBlackGlass());
            } else if (index == enderChestData.getLastPurchasedSlot() + 1) {
                customInventory.setItem(slot, EnderChestItems.getNextPurchaseSlotItem(enderChestData, data.getPage(), NPEnderChest.getConfigData().getCostUpgrade().getOrDefault(index, new SlotCost())));
            } else if (index > enderChestData.getLastPurchasedSlot() + 1) {
                customInventory.setItem(slot, EnderChestItems.getPurchaseSlotItem(enderChestData));
            } else if (Objects.nonNull(item)) {
                customInventory.setItem(slot, item);
            }
        });
        return customInventory;
    }

    /**
     * Cancels the click, then allows a purchase only for the owner and only for the index right
     * after the last purchased one, so the tag alone doesn't decide. Requirements are checked in
     * this order: MMO level, money, level, permission, materials. The first failure sends a
     * message and a sound and returns before anything is deducted.
     */
    private void upgrade(InventoryClickEvent event) {
        event.setCancelled(true);

        Player player = (Player) event.getWhoClicked();
        // Loaded for the clicker; after the owner check below, this is the owner's data.
        EnderChestModuleData enderChestData = manager.getData(player.getUniqueId());

        // For example, on page 1, raw slot 12 gives 27 + 12 - 9 = 30.
        int index = data.getPage() * 27 + event.getRawSlot() - 9;
        if (!player.getUniqueId().equals(data.getPlayerUuid()) || index != enderChestData.getLastPurchasedSlot() + 1) {
            return;
        }

        SlotCost slotCost = NPEnderChest.getConfigData().getCostUpgrade().getOrDefault(index, new SlotCost());

        if (!ItemsUtils.hasMmoLevel(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.enderchest.message.require.mmo-level", player, Map.of("0", Component.text(slotCost.getMmoLevelNeed())))));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasCost(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.enderchest.message.require.money", player,  Map.of("0", Component.text(slotCost.getMoneyCost())))));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasLevel(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.enderchest.message.require.level", player, Map.of("0", Component.text(String.valueOf(slotCost.getLevelNeed()))))));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasPermission(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.plugin-core.permission", player)));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasItemInInventory(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.enderchest.message.require.material", player)));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        // Levels are deducted only when the cost says so; otherwise the level is just a threshold.
        if (slotCost.isConsumeLevel()) {
            player.setLevel(player.getLevel() - slotCost.getLevelNeed());
        }

        // Money is withdrawn only when an economy service is present.
        NPPluginCore.getEconomy().ifPresent(economy -> economy.withdrawPlayer(player, slotCost.getMoneyCost()));

        slotCost.getMaterialList().forEach(enderChestMaterial -> removeItemFromInventory(enderChestMaterial, player));

        // Marks the marker index as owned, so the next build moves the marker one index further.
        enderChestData.setLastPurchasedSlot(enderChestData.getLastPurchasedSlot() + 1);

        // Saves the live contents before persisting, so items placed in this view are stored along
        // with the new slot count.
        manager.saveFromInventory(player.getUniqueId(), event.getInventory());
        manager.saveData(player.getUniqueId());

        // Once the rebuild completes, the continuation plays the sound, resyncs the client
        // inventory and refreshes other views.
        refreshInventory().bukkitSync(inventory -> {
                player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 0);

                player.updateInventory();

                refreshOtherView(event);

                return null;
        });
    }

    /**
     * Walks the player's contents in order and takes from each stack of the material until the
     * amount is met. For example, with 10 needed and stacks of 4 and 8, the 4 is cleared (6 left)
     * and the 8 becomes 2. If the player holds too few, every matching stack is cleared. A null
     * player, a null material or a non-positive amount does nothing.
     */
    public void removeItemFromInventory(EnderChestMaterial enderChestMaterial, Player player) {
        if (player == null || enderChestMaterial.getMaterial() == null || enderChestMaterial.getAmount() <= 0) {
            return;
        }

        int amountToRemove = enderChestMaterial.getAmount();
        ItemStack[] contents = player.getInventory().getContents();

        for (int i = 0; i < contents.length; i++) {
            ItemStack item = contents[i];

            if (item == null || item.getType() != enderChestMaterial.getMaterial()) {
                continue;
            }

            int itemAmount = item.getAmount();

            // A larger stack covers the rest, so it is shrunk and the loop ends.
            if (itemAmount > amountToRemove) {
                item.setAmount(itemAmount - amountToRemove);
                break;
            } else {
                amountToRemove -= itemAmount;
                contents[i] = null;
            }

            if (amountToRemove <= 0) {
                break;
            }
        }

        // Cleared entries exist only in the array until it is written back.
        player.getInventory().setContents(contents);
        player.updateInventory();
    }

    private boolean isUpgradeSlot(InventoryClickEvent event) {
        // Raw slots at or beyond the menu size belong to the player's own inventory; they give a
        // null item, so the check fails.
        ItemStack itemStack = event.getRawSlot() < event.getInventory().getSize() ? event.getInventory().getItem(event.getRawSlot()) : null;

        return NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE).orElse(false);
    }

    /**
     * Saves the current page before switching so that edits on it are kept. The target page is
     * read from the clicked item's page tag; an empty slot or an item without that tag sends the
     * view to page 0.
     */
    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        manager.saveFromInventory(event.getWhoClicked().getUniqueId(), event.getInventory());
        data.setPage(Optional.ofNullable(event.getCurrentItem())
                .flatMap(itemStack -> NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE))
                .orElse(0));
        refreshInventory();
    }

    /**
     * Fills all 9 top slots with glass, then puts previous in slot 0, up to 7 page buttons from
     * slot 1, and next in slot 8. The page window is centred on the current page and clamped to
     * the valid range. For example, with 10 pages (last index 9) and current page 8: first = 8 - 3
     * = 5, but 5 + 6 = 11 > 9, so first becomes 3, showing pages 3 to 9. With current page 1,
     * first = -2, which is raised to 0.
     */
    private static void setFirstLine(Inventory customInventory, EnderChestModuleData enderChestData, int currentPage, Player playerViewer) {
        IntStream.range(0, 9).forEach(i -> customInventory.setItem(i, CoreItems.getBlackGlass()));

        customInventory.setItem(0, CoreItems.getPreviousItem(currentPage, enderChestData.getUniqueDataId(), ComponentUtils.translate("quariria-project.enderchest.inventory.item.previous.title", playerViewer), currentPage <= 0));

        // Holds the last page index, not the page count.
        int totalPages = NPEnderChest.getConfigData().getNumberOfPage() - 1;
        int visiblePages = Math.min(7, totalPages + 1);

        int firstPage = currentPage - visiblePages / 2;
        firstPage = Math.max(0, firstPage);

        if (firstPage + visiblePages - 1 > totalPages) firstPage = totalPages - visiblePages + 1;

        int finalFirstPage = firstPage;

        IntStream.range(0, visiblePages).forEach(i -> {
            int pageIndex = finalFirstPage + i;
            customInventory.setItem(i + 1, EnderChestItems.getChestPageItem(pageIndex, enderChestData, currentPage, playerViewer));
        });

        customInventory.setItem(8, CoreItems.getNextItem(currentPage, enderChestData.getUniqueDataId(), ComponentUtils.translate("quariria-project.enderchest.inventory.item.next.title", playerViewer), currentPage >= totalPages));
    }
}
