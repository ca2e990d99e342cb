/*
 * Static factories for the ender chest view's item stacks. Each one builds its item from a
 * configured template, then adds NBT tags that the click handlers read back: page buttons carry
 * the page number used by navigate, and the next-purchase item carries the upgrade flag checked by
 * isUpgradeSlot. Every item is also tagged as static with the owner's ID. For the next-purchase
 * item, each requirement of the slot's cost is turned into a lore placeholder showing whether the
 * owner meets it.
 */
package fr.quariria.np.enderchest.plugin.inventory;

import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;
import fr.quariria.np.enderchest.plugin.data.EnderChestMaterial;
import fr.quariria.np.enderchest.plugin.data.EnderChestModuleData;
import fr.quariria.np.enderchest.plugin.data.SlotCost;
import fr.quariria.np.enderchest.plugin.utils.ItemsUtils;

import java.util.Map;

import net.kyori.adventure.text.Component;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EnderChestItems {

	/**
	 * Uses the current-page template when index equals currentPage. The placeholder shows a
	 * 1-based number, so index 0 reads "1".
	 */
	public static ItemStack getChestPageItem(int index, EnderChestModuleData enderChestData, int currentPage,
			Player playerViewer) {
		ItemStack chestPageItem = InventoryItemConfigManager.getItem(
				index == currentPage ? EnderChestItemConfigType.CURRENT_CHEST_PAGE : EnderChestItemConfigType.CHEST_PAGE,
				meta -> {
				}, playerViewer, Map.of("0", Component.text(String.valueOf(index + 1))), Map.of());
		NbtUtils.addTag(chestPageItem, NbtConstant.NP_STATIC_ITEM, true);
		NbtUtils.addTag(chestPageItem, NbtConstant.NP_PAGE, index);
		NbtUtils.addTag(chestPageItem, NbtConstant.NP_CURRENT_PAGE, currentPage);
		NbtUtils.addTag(chestPageItem, NbtConstant.NP_PLAYER_ID, enderChestData.getUniqueDataId().toString());
		return chestPageItem;
	}

	/**
	 * Requirements are checked against the owner, looked up online by ID. buildInventory only
	 * reaches this for the owner viewing their own chest, so the owner is also the viewer.
	 * canPurchase picks the unlocked or the locked template.
	 */
	public static ItemStack getNextPurchaseSlotItem(EnderChestModuleData enderChestData, int currentPage,
			SlotCost slotCost) {
		Player player = Bukkit.getServer().getPlayer(enderChestData.getUniqueDataId());
		ItemStack purchaseSlotItem = InventoryItemConfigManager.getItem(
				ItemsUtils.canPurchase(slotCost, player) ? EnderChestItemConfigType.NEXT_PURCHASE_SLOT_ITEM
						: EnderChestItemConfigType.NEXT_PURCHASE_LOCK_SLOT_ITEM,
				meta -> {
				}, player, Map.of(),
				Map.of("cost", ComponentUtils.translate("quariria-project.enderchest.inventory.variable.cost", player,
						Map.of("0", Component.text(slotCost.getMoneyCost()), "icon",
								ComponentUtils.getIcon(ItemsUtils.hasCost(slotCost, player), player))), "material",
						getMaterial(slotCost, player), "level",
						ComponentUtils.translate("quariria-project.enderchest.inventory.variable.level", player,
								Map.of("0", Component.text(slotCost.getLevelNeed()), "icon",
										ComponentUtils.getIcon(ItemsUtils.hasLevel(slotCost, player), player))),
						"mmo-level",
						ComponentUtils.translate("quariria-project.enderchest.inventory.variable.mmo-level", player,
								Map.of("0", Component.text(slotCost.getMmoLevelNeed()), "icon",
										ComponentUtils.getIcon(ItemsUtils.hasMmoLevel(slotCost, player), player))),
						"permission",
						ComponentUtils.translate("quariria-project.enderchest.inventory.variable.permission", player,
								Map.of("0", Component.text(slotCost.getPermission()), "icon",
										ComponentUtils.getIcon(ItemsUtils.hasPermission(slotCost, player), player)))));
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_STATIC_ITEM, true);
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_CURRENT_PAGE, currentPage);
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_STATIC_ITEM, true);
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_ENDER_CHEST_UPGRADE, true);
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_ENDER_CHEST_UPGRADE_LEVEL, slotCost.getLevelNeed());
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_ENDER_CHEST_UPGRADE_LEVEL_CONSUME, slotCost.isConsumeLevel());
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_ENDER_CHEST_UPGRADE_COST, slotCost.getMoneyCost());
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_ENDER_CHEST_UPGRADE_MMO_LEVEL, slotCost.getMmoLevelNeed());
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_ENDER_CHEST_UPGRADE_PERMISSION, slotCost.getPermission());
		// The full cost, including the material list as JSON, is copied onto the item alongside
		// the upgrade flag. upgrade itself reads the cost from configuration again rather than
		// from these tags.
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_ENDER_CHEST_UPGRADE_ITEMS,
				Utils.jsonMapper.writeValueAsString(slotCost.getMaterialList()));
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_PLAYER_ID, enderChestData.getUniqueDataId().toString());
		return purchaseSlotItem;
	}

	/**
	 * An empty material list yields an empty component, so the "material" placeholder shows
	 * nothing. Otherwise each material gets one line: its lore text, or else "x<amount>
	 * <material>" such as "x16 DIAMOND", plus a met or unmet icon.
	 */
	private static Component getMaterial(SlotCost slotCost, Player player) {
		if (slotCost.getMaterialList().isEmpty()) {
			return Component.text("");
		}
		boolean missingOne = false;
		Component materialComponent = Component.text("");
		for (EnderChestMaterial enderChestMaterial : slotCost.getMaterialList()) {
			boolean hasItemInInventory = ItemsUtils.hasItemInInventory(player, enderChestMaterial);
			Component material = Component.text(StringUtils.isEmpty(enderChestMaterial.getLoreDisplay())
					? "x" + enderChestMaterial.getAmount() + " " + enderChestMaterial.getMaterial()
					: enderChestMaterial.getLoreDisplay());
			materialComponent = materialComponent
					.append(ComponentUtils.translate("quariria-project.enderchest.inventory.variable.material", player,
							Map.of("0", material, "icon", ComponentUtils.getIcon(hasItemInInventory, player))))
					.appendNewline();
			// The header icon shows as met only if no material was missing.
			missingOne |= !hasItemInInventory;
		}
		Component header = ComponentUtils.translate("quariria-project.enderchest.inventory.variable.material-header",
				player, Map.of("icon", ComponentUtils.getIcon(!missingOne, player))).appendNewline();
		return header.append(materialComponent);
	}

	/**
	 * Builds a slot that is locked beyond the next one. It carries no upgrade tag or cost, so
	 * isUpgradeSlot never matches it.
	 */
	public static ItemStack getPurchaseSlotItem(EnderChestModuleData enderChestData) {
		ItemStack purchaseSlotItem = InventoryItemConfigManager.getItem(EnderChestItemConfigType.PURCHASE_SLOT_ITEM,
				meta -> {
				}, Bukkit.getPlayer(enderChestData.getUniqueDataId()), Map.of(), Map.of());
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_STATIC_ITEM, true);
		NbtUtils.addTag(purchaseSlotItem, NbtConstant.NP_PLAYER_ID, enderChestData.getUniqueDataId().toString());
		return purchaseSlotItem;
	}
}
