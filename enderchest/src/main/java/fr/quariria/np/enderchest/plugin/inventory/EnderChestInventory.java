/*
 * A paged, 36-slot ender chest view. The top row holds navigation and the other 27 slots show one
 * page of the chest owner's stored items, with locked slots drawn as purchase or glass items. The
 * clicked item's tags and its place against the owner's last purchased slot decide whether a click
 * changes page, buys the next slot, or edits contents. Edits are then saved through the manager
 * and pushed to every other open view of the same owner and page. State lives in `data` (owner and
 * current page) and in the manager's stored module data.
 */
package fr.quariria.np.enderchest.plugin.inventory;

import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryListener;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.enderchest.plugin.NPEnderChestPlugin;
import fr.quariria.np.enderchest.plugin.data.EnderChestManager;
import fr.quariria.np.enderchest.plugin.data.EnderChestMaterial;
import fr.quariria.np.enderchest.plugin.data.EnderChestModuleData;
import fr.quariria.np.enderchest.plugin.data.SlotCost;
import fr.quariria.np.enderchest.plugin.utils.ItemsUtils;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Opens the owner's chest for any viewer. The checks in buildInventory and upgrade decide what
 * that viewer may see or buy.
 */
public class EnderChestInventory extends AbstractInventory<EnderChestInventoryData> {

	private final EnderChestManager manager;

	public EnderChestInventory(EnderChestManager manager, int page, UUID playerUuid) {
		this.manager = manager;
		super(new EnderChestInventoryData(page, playerUuid));
	}

	@Override
	protected void registerEvent() {
		// Predicates are registered in this order. Raw slots 0–8 are the navigation row, and the
		// last entry matches every remaining click, so edits to stored items end in a save and
		// refresh.
		this.clickActions.put(event -> event.getRawSlot() < 9, this::navigate);
		this.clickActions.put(event -> event.getCurrentItem() == null, this::refreshOtherView);
		this.clickActions.put(this::isUpgradeSlot, this::upgrade);
		this.clickActions.put(ListenerUtils::isStaticSlot, ListenerUtils::staticSlot);
		this.clickActions.put(event -> true, this::refreshOtherView);
	}

	/**
	 * Saves this view's contents for the owner, then rebuilds each other active view of the same
	 * owner and page (this view excluded), so two viewers never show diverging contents. The save
	 * runs before the refreshes so they rebuild from the new data. Everything runs through
	 * supplyAsyncBukkit, and the null return only fills the future's value.
	 */
	private void refreshOtherView(InventoryClickEvent event) {
		CustomFuture.supplyAsyncBukkit(() -> {
			manager.saveFromInventory(data.getPlayerUuid(), event.getInventory());
			InventoryListener.getActiveInventory().stream().filter(EnderChestInventory.class::isInstance)
					.map(EnderChestInventory.class::cast)
					.filter(enderChestInventory -> enderChestInventory.data.getPlayerUuid()
							.equals(this.data.getPlayerUuid())
							&& enderChestInventory.data.getPage() == this.data.getPage())
					.filter(enderChestInventory -> !enderChestInventory.equals(this))
					.forEach(AbstractInventory::refreshInventory);
			return null;
		});
	}

	@Override
	public Inventory buildInventory(Player playerViewer) {
		Inventory customInventory = PlatformUtils.createInventory(null, 36,
				ComponentUtils.translate("quariria-project.enderchest.inventory.title", playerViewer));

		EnderChestModuleData enderChestData = manager.getData(data.getPlayerUuid());

		setFirstLine(customInventory, enderChestData, data.getPage(), playerViewer);

		// Maps chest indices of the current page onto slots 9–35. For example, page 1 covers
		// indices 27–53, so index 27 lands in slot 9 and index 53 in slot 35.
		IntStream.range(data.getPage() * 27, (data.getPage() + 1) * 27).forEach(index -> {
			ItemStack item = enderChestData.getEnderChestData().get(index);
			int slot = index - data.getPage() * 27 + 9;
			// With lastPurchasedSlot = 30 on page 1, the owner sees stored items up to index 30,
			// the next-purchase item at index 31 (slot 13) and plain purchase items after it. Any
			// other viewer gets black glass from index 31 on, so only the owner is ever shown the
			// buyable slot.
			if (!playerViewer.getUniqueId().equals(data.getPlayerUuid())
					&& index > enderChestData.getLastPurchasedSlot()) {
				customInventory.setItem(slot, CoreItems.getBlackGlass());
			} else if (index == enderChestData.getLastPurchasedSlot() + 1) {
				// The cost is looked up by absolute chest index. An index with no configured cost
				// gets a default SlotCost.
				customInventory.setItem(slot, EnderChestItems.getNextPurchaseSlotItem(enderChestData, data.getPage(),
						NPEnderChestPlugin.getConfigData().getCostUpgrade().getOrDefault(index, new SlotCost())));
			} else if (index > enderChestData.getLastPurchasedSlot() + 1) {
				customInventory.setItem(slot, EnderChestItems.getPurchaseSlotItem(enderChestData));
			} else if (!Objects.isNull(item)) {
				customInventory.setItem(slot, item);
			}
		});

		return customInventory;
	}

	/**
	 * Buys the next chest slot for the clicking player. It reads the clicker's own data, uses the
	 * same index formula as buildInventory, and returns without effect unless the click is on the
	 * next unpurchased index.
	 */
	private void upgrade(InventoryClickEvent event) {
		event.setCancelled(true);
		Player player = (Player) event.getWhoClicked();
		EnderChestModuleData enderChestData = manager.getData(player.getUniqueId());
		int index = data.getPage() * 27 + event.getRawSlot() - 9;
		if (index != enderChestData.getLastPurchasedSlot() + 1) {
			return;
		}
		SlotCost slotCost = NPEnderChestPlugin.getConfigData().getCostUpgrade().getOrDefault(index, new SlotCost());

		// Requirements are checked in a fixed order: MMO level, money, level, permission,
		// materials. Only the first unmet one is reported, with its message and a refusal sound,
		// and nothing is charged.
		if (!ItemsUtils.hasMmoLevel(slotCost, player)) {
			PlatformUtils.send(player, NPEnderChestPlugin.INSTANCE.getCommandPrefix()
					.append(ComponentUtils.translate("quariria-project.enderchest.message.require.mmo-level", player,
							Map.of("0", Component.text(slotCost.getMmoLevelNeed())))));
			player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
			return;
		} else if (!ItemsUtils.hasCost(slotCost, player)) {
			PlatformUtils.send(player, NPEnderChestPlugin.INSTANCE.getCommandPrefix()
					.append(ComponentUtils.translate("quariria-project.enderchest.message.require.money", player,
							Map.of("0", Component.text(slotCost.getMoneyCost())))));
			player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
			return;
		} else if (!ItemsUtils.hasLevel(slotCost, player)) {
			PlatformUtils.send(player, NPEnderChestPlugin.INSTANCE.getCommandPrefix()
					.append(ComponentUtils.translate("quariria-project.enderchest.message.require.level", player,
							Map.of("0", Component.text(String.valueOf(slotCost.getLevelNeed()))))));
			player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
			return;
		} else if (!ItemsUtils.hasPermission(slotCost, player)) {
			PlatformUtils.send(player, NPEnderChestPlugin.INSTANCE.getCommandPrefix()
					.append(ComponentUtils.translate("quariria-project.plugin-core.permission", player)));
			player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
			return;
		} else if (!ItemsUtils.hasItemInInventory(slotCost, player)) {
			PlatformUtils.send(player, NPEnderChestPlugin.INSTANCE.getCommandPrefix().append(
					ComponentUtils.translate("quariria-project.enderchest.message.require.material", player)));
			player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1F, 1F);
			return;
		}

		// Payment happens only after every check has passed. Levels are taken only when the cost
		// says so, money only when an economy is present, and each listed material is removed from
		// the player's inventory.
		if (slotCost.isConsumeLevel()) {
			player.setLevel(player.getLevel() - slotCost.getLevelNeed());
		}

		NPCorePlugin.getEconomy().ifPresent(economy -> economy.withdrawPlayer(player, slotCost.getMoneyCost()));
		slotCost.getMaterialList().forEach(enderChestMaterial -> removeItemFromInventory(enderChestMaterial, player));

		// The slot counter moves up before the save and persist calls, so the stored data already
		// includes the new slot when other views rebuild.
		enderChestData.setLastPurchasedSlot(enderChestData.getLastPurchasedSlot() + 1);
		manager.saveFromInventory(player.getUniqueId(), event.getInventory());
		manager.saveData(player.getUniqueId());

		// Once this view has rebuilt, the success sound, the client inventory update and the
		// refresh of the other views run in the bukkitSync callback.
		refreshInventory().bukkitSync(inventory -> {
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 0F);
			player.updateInventory();
			refreshOtherView(event);
			return null;
		});
	}

	/**
	 * Removes up to getAmount() items of the material, walking inventory stacks in order. For
	 * example, needing 10 with stacks of 4 and 8 clears the 4-stack and leaves 2 in the second. If
	 * the player holds fewer, every matching stack is cleared and no error follows. The edited
	 * array is then written back with setContents.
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

			if (itemAmount > amountToRemove) {
				item.setAmount(itemAmount - amountToRemove);
				break;
			}

			amountToRemove -= itemAmount;
			contents[i] = null; // supprimer entièrement

			if (amountToRemove <= 0) {
				break;
			}
		}

		player.getInventory().setContents(contents);
		player.updateInventory();
	}

	/**
	 * True only for a click in slots 9–35 whose chest index is the owner's next unpurchased one,
	 * and whose item carries the upgrade tag. An item without the tag yields false.
	 */
	private boolean isUpgradeSlot(InventoryClickEvent event) {
		if (event.getRawSlot() < 9 || event.getRawSlot() >= 36 || data.getPage() * 27 + event.getRawSlot()
				- 9 != manager.getData(data.getPlayerUuid()).getLastPurchasedSlot() + 1) {
			return false;
		}
		ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());
		return NbtUtils.getTag(itemStack, NbtConstant.NP_ENDER_CHEST_UPGRADE).orElse(false);
	}

	private void navigate(InventoryClickEvent event) {
		event.setCancelled(true);
		// The page being left is saved before setPage changes it and refreshInventory rebuilds the
		// view, so edits made on that page are kept.
		manager.saveFromInventory(data.getPlayerUuid(), event.getInventory());
		// The target comes from the clicked item's page tag. An empty slot or an item without the
		// tag (glass, a greyed arrow) keeps the current page.
		data.setPage(Optional.ofNullable(event.getInventory().getItem(event.getRawSlot()))
				.flatMap(itemStack -> NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE)).orElse(data.getPage()));
		refreshInventory();
	}

	/**
	 * Fills the top row: black glass in slots 0–8, a previous button in slot 0, up to seven page
	 * buttons in slots 1–7, and a next button in slot 8. The last argument of each arrow is true
	 * on the first and last page respectively.
	 */
	private static void setFirstLine(Inventory customInventory, EnderChestModuleData enderChestData, int currentPage,
			Player playerViewer) {
		IntStream.range(0, 9).forEach(i -> customInventory.setItem(i, CoreItems.getBlackGlass()));

		customInventory.setItem(0,
				CoreItems.getPreviousItem(currentPage, enderChestData.getUniqueDataId(),
						ComponentUtils.translate("quariria-project.enderchest.inventory.item.previous.title",
								playerViewer),
						currentPage <= 0));

		int lastPage = NPEnderChestPlugin.getConfigData().getNumberOfPage() - 1;

		// Centers a window of at most seven pages on the current page and keeps it inside
		// 0..lastPage. With 10 pages and current page 8, the start is 8 − 3 = 5. Since 5 + 6 > 9
		// it moves to 3, so pages 3–9 are shown. With only 3 pages, slots 4–7 keep their glass.
		int visiblePages = Math.min(7, lastPage + 1);

		int firstPage = currentPage - visiblePages / 2;
		firstPage = Math.max(0, firstPage);

		if (firstPage + visiblePages - 1 > lastPage) {
			firstPage = lastPage - visiblePages + 1;
		}

		final int finalFirstPage = firstPage;

		IntStream.range(0, visiblePages).forEach(i -> {
			int pageIndex = finalFirstPage + i;
			customInventory.setItem(i + 1,
					EnderChestItems.getChestPageItem(pageIndex, enderChestData, currentPage, playerViewer));
		});

		customInventory.setItem(8,
				CoreItems.getNextItem(currentPage, enderChestData.getUniqueDataId(),
						ComponentUtils.translate("quariria-project.enderchest.inventory.item.next.title", playerViewer),
						currentPage >= lastPage));
	}
}
