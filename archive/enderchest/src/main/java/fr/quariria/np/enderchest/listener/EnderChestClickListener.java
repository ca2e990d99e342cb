/*
 * Routes clicks on raw slots 0 to 35 of the view titled NPEnderChest.ENDER_CHEST_INV_TITLE to one
 * of three handlers: buying an upgrade slot, turning the page, or the static-slot handler. The
 * constructor stores predicate and handler pairs in an ordered map, and clickEvent runs the
 * handler of the first predicate that matches. Both upgrade and navigate first save the open
 * view's contents through the manager, then copy slots 0 to 35 from a freshly built page inventory
 * into the open one. Upgrade reads its requirements from NBT tags on the clicked item, checks each
 * one, and charges only when all of them pass.
 */
package fr.quariria.np.enderchest.listener;

import fr.quariria.np.core.utils.I18nHelper;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;
import fr.quariria.np.enderchest.NPEnderChest;
import fr.quariria.np.enderchest.data.EnderChestManager;
import fr.quariria.np.enderchest.data.EnderChestMaterial;
import fr.quariria.np.enderchest.data.EnderChestModuleData;
import fr.quariria.np.enderchest.data.SlotCost;
import fr.quariria.np.enderchest.utils.ItemsUtils;
import fr.quariria.pluginCore.NPPluginCore;
import fr.quariria.pluginCore.utils.CustomFuture;
import fr.quariria.pluginCore.utils.ListenerUtils;
import fr.quariria.pluginCore.utils.NbtUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import tools.jackson.core.type.TypeReference;

public class EnderChestClickListener implements Listener {

    // Checked in insertion order; the first matching predicate handles the click
    final LinkedHashMap<Predicate<InventoryClickEvent>, Consumer<InventoryClickEvent>> clickActions = new LinkedHashMap<>();

    /**
     * Keeps the per-player data and builds page inventories; upgrade and navigate both read from
     * it and save through it.
     */
    private final EnderChestManager manager;

    /**
     * The order of the puts sets priority: an upgrade item also carries an NP_PAGE tag, so it is
     * tested as an upgrade before it could match navigation.
     */
    public EnderChestClickListener(EnderChestManager manager) {
        this.manager = manager;
        clickActions.put(this::isUpgradeSlot, this::upgrade);
        clickActions.put(event-> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        clickActions.put(ListenerUtils::isStaticSlot, ListenerUtils::staticSlot);
    }

    private void upgrade(InventoryClickEvent event) {
        // The click is cancelled before any check, so the upgrade item cannot be picked up even
        // when the purchase is refused.
        event.setCancelled(true);

        ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());
        Player player = ((Player) event.getWhoClicked());

        EnderChestModuleData enderChestData = (EnderChestModuleData) manager.getData(player.getUniqueId());

        // Every requirement is read from a tag on the clicked item, and the required materials are
        // parsed from a JSON string tag into a list of EnderChestMaterial.
        SlotCost slotCost = new SlotCost()
                .setLevelNeed((Integer) NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE_LEVEL))
                .setConsumeLevel((Boolean) NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE_LEVEL_CONSUME))
                .setMoneyCost((Double) NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE_COST))
                .setMmoLevelNeed((Integer) NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE_MMO_LEVEL))
                .setPermission((String) NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE_PERMISSION))
                .setMaterialList(Utils.jsonMapper.readValue((String) NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE_ITEMS), new TypeReference<LinkedList<EnderChestMaterial>>() {}));

        // Checks run in this order: MMO level, money, experience level, permission, then
        // materials. The first failure sends its message with the required value put in place of
        // {0}, plays a refusal sound and returns before anything is charged.
        if (!ItemsUtils.hasMmoLevel(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix() + I18nHelper.translate("quariria-project.enderchest.message.require.mmo-level", NPPluginCore.getConfigCore().getLocale()).replace("{0}", String.valueOf(slotCost.getMmoLevelNeed())));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasCost(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix() + I18nHelper.translate("quariria-project.enderchest.message.require.money", NPPluginCore.getConfigCore().getLocale()).replace("{0}", String.valueOf(slotCost.getMoneyCost())));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasLevel(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix() + I18nHelper.translate("quariria-project.enderchest.message.require.level", NPPluginCore.getConfigCore().getLocale()).replace("{0}", String.valueOf(slotCost.getLevelNeed())));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasPermission(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix() + I18nHelper.translate("quariria-project.plugin-core.permission", NPPluginCore.getConfigCore().getLocale()).replace("{0}", slotCost.getPermission()));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        if (!ItemsUtils.hasItemInInventory(slotCost, player)) {
            player.sendMessage(NPEnderChest.INSTANCE.getCommandPrefix() + I18nHelper.translate("quariria-project.enderchest.message.require.material", NPPluginCore.getConfigCore().getLocale()));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
            return;
        }

        // Charging starts only after every check has passed. For example, level 30 with levelNeed
        // 20 and consume set drops the player to level 10.
        if (slotCost.isConsumeLevel()) {
            player.setLevel(player.getLevel() - slotCost.getLevelNeed());
        }

        // When no economy is present, no money is withdrawn.
        NPPluginCore.getEconomy().ifPresent(econ -> econ.withdrawPlayer(player, slotCost.getMoneyCost()));

        slotCost.getMaterialList().forEach(enderChestMaterial -> {
            removeItemFromInventory(enderChestMaterial, player);
        });

        // The counter is raised before the page is rebuilt, so the new page shows the newly bought
        // slot. The open view is saved first so items the player placed in it are not lost.
        enderChestData.setLastPurchasedSlot(enderChestData.getLastPurchasedSlot() + 1);
        manager.saveFromInventory(player.getUniqueId(), event.getInventory());
        manager.saveData(player.getUniqueId());

        // Refresh the 36 storage slots with the rebuilt page
        int page = (Integer) NbtUtils.getTag(itemStack, NbtConstant.NP_PAGE);
        // Rebuilds the page named by the upgrade item's NP_PAGE tag, then overwrites slots 0 to 35
        // of the open view with it.
        Inventory customInventory = manager.getInventory(player, page);
        IntStream.range(0, 36).forEach(i -> {
            event.getInventory().setItem(i, customInventory.getItem(i));
        });

        player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 0);
        player.updateInventory();
    }

    /**
     * Walks the contents in slot order. A larger stack is trimmed, and smaller or equal stacks are
     * cleared until the amount is met. For example, to remove 10 from stacks of 4 then 16, the
     * first is cleared (6 left) and the second is cut to 10. If fewer are held, every matching
     * stack is removed.
     */
    public void removeItemFromInventory(EnderChestMaterial enderChestMaterial, Player player) {
        if (player == null) return;
        // A null material or an amount of zero or less leaves the inventory untouched.
        if (enderChestMaterial.getMaterial() == null || enderChestMaterial.getAmount() <= 0) return;

        int amountToRemove = enderChestMaterial.getAmount();
        ItemStack[] contents = player.getInventory().getContents();

        for (int i = 0; i < contents.length; i++) {
            ItemStack item = contents[i];
            if (item != null && item.getType() == enderChestMaterial.getMaterial()) {
                int itemAmount = item.getAmount();

                if (itemAmount > amountToRemove) {
                    item.setAmount(itemAmount - amountToRemove);
                    break;
                } else {
                    amountToRemove -= itemAmount;
                    contents[i] = null;

                    if (amountToRemove <= 0) {
                        break;
                    }
                }
            }
        }

        // The changed array is written back with setContents, so the cleared slots take effect.
        player.getInventory().setContents(contents);
        player.updateInventory();
    }

    /**
     * Only a tag equal to Boolean.TRUE counts, so a missing tag or any other value is treated as
     * not an upgrade.
     */
    private boolean isUpgradeSlot(InventoryClickEvent event) {
        ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());
        return Boolean.TRUE.equals(NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE));
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // Saves the current page before switching, so edits made on it are kept.
        manager.saveFromInventory(event.getWhoClicked().getUniqueId(), event.getInventory());

        ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());

        if (itemStack != null) {
            // Build the target page off the main thread, then copy it back on the main thread
            CustomFuture.supplyAsyncBukkit(() -> {
                // The page number comes from the NP_PAGE tag of the clicked item.
                int page = (Integer) NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE);
                return manager.getInventory(((Player) event.getWhoClicked()), page);
            }).bukkitSync(customInventory -> {
                // Runs in the bukkitSync step and replaces only slots 0 to 35; slots above 35 keep
                // their current items.
                IntStream.range(0, 36).forEach(i -> {
                    event.getInventory().setItem(i, customInventory.getItem(i));
                });
                return null;
            });
        }
    }

    @EventHandler
    public void clickEvent(InventoryClickEvent event) {
        // Clicks outside raw slots 0 to 35, including negative slots, are dropped before any
        // predicate runs.
        if (event.getRawSlot() < 0 || event.getRawSlot() > 35) return;
        // The title marks the ender chest view. A click in it that matches no predicate does
        // nothing and is not cancelled.
        if (NPEnderChest.ENDER_CHEST_INV_TITLE.equals(event.getView().getTitle())) {
            clickActions.entrySet()
                    .stream().filter(test -> test.getKey().test(event))
                    .findFirst().ifPresentOrElse(
                            function -> function.getValue().accept(event),
                            () -> {}
                    );
        }
    }

}
