/*
 * Lists the item tiers, and each tier carries a stuff-tier flag, a draw weight and an animated
 * color. getItemTierModel turns a tier and a caller-supplied display name into a new
 * ItemTierModel. It first builds a part common to all tiers from the color and name, then a switch
 * adds that tier's deconstruction rewards and glow settings. getRandomValueByProbability draws a
 * tier at random in proportion to the weights, and unidentified tells which tiers count as
 * unidentified. No state is shared between calls, and every call builds new objects.
 */
package fr.quariria.np.core.mmoitems.itemtier;

import fr.quariria.np.core.mmoitems.itemtier.model.ItemTierDeconstructCoefModel;
import fr.quariria.np.core.mmoitems.itemtier.model.ItemTierDeconstructItemModel;
import fr.quariria.np.core.mmoitems.itemtier.model.ItemTierGlowModel;
import fr.quariria.np.core.mmoitems.itemtier.model.ItemTierIdentificationModel;
import fr.quariria.np.core.mmoitems.itemtier.model.ItemTierModel;
import fr.quariria.np.core.utils.AnimatedColor;
import fr.quariria.np.core.utils.Utils;
import fr.quariria.np.core.utils.itemconfig.ItemConfigElementModel;
import fr.quariria.np.core.utils.itemconfig.ItemConfigModel;
import fr.quariria.np.core.utils.itemconfig.ItemConfigType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.ChatColor;

@Getter
@AllArgsConstructor
public enum ItemTierEnum {
	
	/**
	 * The seven stuff tiers have weights that sum to 1801, so COMMON is drawn about 1000/1801 ≈
	 * 55.5% of the time and DIVINE 1/1801 ≈ 0.06% of the time.
	 */
	COMMON(true, 1000.0, AnimatedColor.GRAY),
	UNUSUAL(true, 500.0, AnimatedColor.BLUE),
	RARE(true, 200.0, AnimatedColor.GREEN),
	EPIC(true, 75.0, AnimatedColor.DARK_PURPLE),
	LEGENDARY(true, 20.0, AnimatedColor.YELLOW),
	MYTHICAL(true, 5.0, AnimatedColor.GOLD),
	DIVINE(true, 1.0, AnimatedColor.DARK_RED),

	/**
	 * These tiers carry a weight of 0.0, which becomes an empty run in the weighted list, so the
	 * random draw never returns them.
	 */
	GEMS(false, 0.0, AnimatedColor.DARK_AQUA),
	ITEM(false, 0.0, AnimatedColor.DARK_GREEN),
	CRAFTING(false, 0.0, AnimatedColor.DARK_BLUE);
	
	/**
	 * True for COMMON through DIVINE and false for GEMS, ITEM and CRAFTING.
	 */
	private final boolean isStuffTier;
	/**
	 * Relative draw weight of which only the integer part is used. A weight of 2.7 counts as 2,
	 * and any weight under 1.0 drops the tier from random selection.
	 */
	private final Double probability;
	/**
	 * Its hex value colors both the tier name and the unidentified prefix in getItemTierModel.
	 */
	private final AnimatedColor animatedColor;
	
	/**
	 * Returns true for EPIC and the three tiers above it. The switch expression names every
	 * constant and has no default, so adding a tier without placing it here fails to compile.
	 */
	public static boolean unidentified(ItemTierEnum tier) {
		return switch(tier) {
			case EPIC, LEGENDARY, MYTHICAL, DIVINE -> true;
			case COMMON, UNUSUAL, RARE, GEMS, ITEM, CRAFTING -> false;
		};
	}
	
	/**
	 * Builds a new model on each call and caches nothing, so two calls never return the same
	 * object.
	 */
	public ItemTierModel getItemTierModel(String translateName) {
		// Part shared by every tier. The name is the color code from Utils.toMinecraftHexColor
		// followed by translateName. The unidentification block reuses that color as its prefix,
		// takes the bare name, and has its range fixed at 6.
		ItemTierModel itemTierModel = new ItemTierModel()
				.setName(Utils.toMinecraftHexColor(animatedColor.getHex()) + translateName)
				.setUnidentification(new ItemTierIdentificationModel()
						.setName(translateName)
						.setPrefix(Utils.toMinecraftHexColor(animatedColor.getHex()))
						.setRange(6));
		// Each branch adds tier-specific settings to the same object, and the chained setters
		// return that object as the switch result. Each glow color is the ChatColor named like the
		// tier's AnimatedColor constant, so changing a tier's color means editing both places.
		return switch (this) {
			// Each stuff tier gets a success reward of its own essence and a lose reward of
			// TOOLS_POWDER. From COMMON to DIVINE the success coefficients run 1, 1, 1, 1, 3, 6, 6
			// and the lose coefficients run 10, 6, 3, 1, 1, 1, 1, so a change to one tier should
			// be checked against this progression.
			case COMMON -> itemTierModel
			.setDeconstructItem(
					new ItemTierDeconstructItemModel()
					.setSuccess(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("COMMON_ESSENCE")
											.setValue("100,1-4,0")
											))))))
					.setLose(
							new ItemTierDeconstructCoefModel()
							.setCoef(10)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("TOOLS_POWDER")
											.setValue("100,1-2,0")
											)))))))
			.setItemGlow(
					new ItemTierGlowModel()
					.setHint(false)
					.setColor(ChatColor.GRAY));
			// Across the tiers the essence value's middle range narrows through 1-4, 1-3, 1-2 and
			// then 1-1. The TOOLS_POWDER middle range widens through 1-2, 1-4, 1-6, 1-8, 1-10,
			// 1-10 and finally 15-15. The outer parts stay 100 and 0 in every tier.
			case UNUSUAL -> itemTierModel
			.setDeconstructItem(
					new ItemTierDeconstructItemModel()
					.setSuccess(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("UNUSUAL_ESSENCE")
											.setValue("100,1-3,0")
											))))))
					.setLose(
							new ItemTierDeconstructCoefModel()
							.setCoef(6)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("TOOLS_POWDER")
											.setValue("100,1-4,0")
											)))))))
			.setItemGlow(
					new ItemTierGlowModel()
					.setHint(false)
					.setColor(ChatColor.BLUE));
			case RARE -> itemTierModel
			.setDeconstructItem(
					new ItemTierDeconstructItemModel()
					.setSuccess(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("RARE_ESSENCE")
											.setValue("100,1-2,0")
											))))))
					.setLose(
							new ItemTierDeconstructCoefModel()
							.setCoef(3)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("TOOLS_POWDER")
											.setValue("100,1-6,0")
											)))))))
			.setItemGlow(
					new ItemTierGlowModel()
					.setHint(false)
					.setColor(ChatColor.GREEN));
			// EPIC is the lowest tier that unidentified marks true and the last stuff tier whose
			// glow hint is false.
			case EPIC -> itemTierModel
			.setDeconstructItem(
					new ItemTierDeconstructItemModel()
					.setSuccess(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("EPIC_ESSENCE")
											.setValue("100,1-1,0")
											))))))
					.setLose(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("TOOLS_POWDER")
											.setValue("100,1-8,0")
											)))))))
			.setItemGlow(
					new ItemTierGlowModel()
					.setHint(false)
					.setColor(ChatColor.DARK_PURPLE));
			// From LEGENDARY upward the glow hint is true and the success coefficient is larger
			// than the lose coefficient.
			case LEGENDARY -> itemTierModel
			.setDeconstructItem(
					new ItemTierDeconstructItemModel()
					.setSuccess(
							new ItemTierDeconstructCoefModel()
							.setCoef(3)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("LEGENDARY_ESSENCE")
											.setValue("100,1-1,0")
											))))))
					.setLose(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("TOOLS_POWDER")
											.setValue("100,1-10,0")
											)))))))
			.setItemGlow(
					new ItemTierGlowModel()
					.setHint(true)
					.setColor(ChatColor.YELLOW));
			// MYTHICAL and DIVINE share the same coefficients and differ only in essence name,
			// glow color and TOOLS_POWDER range.
			case MYTHICAL -> itemTierModel
			.setDeconstructItem(
					new ItemTierDeconstructItemModel()
					.setSuccess(
							new ItemTierDeconstructCoefModel()
							.setCoef(6)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("MYTHICAL_ESSENCE")
											.setValue("100,1-1,0")
											))))))
					.setLose(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("TOOLS_POWDER")
											.setValue("100,1-10,0")
											)))))))
			.setItemGlow(
					new ItemTierGlowModel()
					.setHint(true)
					.setColor(ChatColor.GOLD));
			// DIVINE is the only tier whose TOOLS_POWDER range does not start at 1.
			case DIVINE -> itemTierModel
			.setDeconstructItem(
					new ItemTierDeconstructItemModel()
					.setSuccess(
							new ItemTierDeconstructCoefModel()
							.setCoef(6)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("DIVINE_ESSENCE")
											.setValue("100,1-1,0")
											))))))
					.setLose(
							new ItemTierDeconstructCoefModel()
							.setCoef(1)
							.setItems(Utils.getMap(Collections.singletonList(
									new ItemConfigModel()
									.setType(ItemConfigType.MATERIAL)
									.setItems(Collections.singletonList(
											new ItemConfigElementModel()
											.setName("TOOLS_POWDER")
											.setValue("100,15-15,0")
											)))))))
			.setItemGlow(
					new ItemTierGlowModel()
					.setHint(true)
					.setColor(ChatColor.DARK_RED));
			// GEMS, ITEM and CRAFTING get only a glow setting and no deconstruct item, so that
			// field keeps whatever a new ItemTierModel starts with.
			case GEMS -> itemTierModel
					.setItemGlow(
							new ItemTierGlowModel()
							.setHint(true)
							.setColor(ChatColor.DARK_AQUA));
			// ITEM is the only non-stuff tier whose glow hint is false.
			case ITEM -> itemTierModel
					.setItemGlow(
							new ItemTierGlowModel()
							.setHint(false)
							.setColor(ChatColor.DARK_GREEN));
			case CRAFTING -> itemTierModel
					.setItemGlow(
							new ItemTierGlowModel()
							.setHint(true)
							.setColor(ChatColor.DARK_BLUE));
		};
	}

	/**
	 * Draws one stuff tier at random, with chances proportional to the integer weights. The
	 * weighted list is rebuilt and a new Random is created on every call.
	 */
	public static ItemTierEnum getRandomValueByProbability() {
		Random random = new Random();
		// Each tier appears as many times as its probability weight
		List<ItemTierEnum> weightedList =
				Arrays.stream(ItemTierEnum.values())
				.flatMap(e -> Arrays.stream(new ItemTierEnum[e.getProbability().intValue()]).map(i -> e))
				.toList();
		// nextInt(1801) gives an index from 0 to 1800, and the list follows declaration order.
		// Indices 0-999 map to COMMON, 1000-1499 to UNUSUAL, 1500-1699 to RARE, 1700-1774 to EPIC,
		// 1775-1794 to LEGENDARY, 1795-1799 to MYTHICAL and 1800 to DIVINE. If every weight were
		// zero, the list would be empty and nextInt would throw IllegalArgumentException.
		return weightedList.get(random.nextInt(weightedList.size()));
	}
	
}
