package fr.quariria.np.coliseum.plugin.arena.data;

import java.util.Locale;
import java.util.Optional;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.inventory.meta.trim.TrimMaterial;

/**
 * The colors a team can be represented by. {@link #toChatColor()},
 * {@link #toBannerMaterial()} and {@link #toTrimMaterial()} map a single color
 * to its chat color, banner material and trim material.
 */
public enum ArenaTeamColor {

	/**
	 * COLORLESS still maps to black dye and black chat color; only its trim lookup is empty.
	 */
	COLORLESS(DyeColor.BLACK, ChatColor.BLACK),
	AMETHYST(DyeColor.PURPLE, ChatColor.LIGHT_PURPLE),
	COPPER(DyeColor.ORANGE, ChatColor.GOLD),
	DIAMOND(DyeColor.LIGHT_BLUE, ChatColor.AQUA),
	EMERALD(DyeColor.LIME, ChatColor.GREEN),
	GOLD(DyeColor.YELLOW, ChatColor.YELLOW),
	IRON(DyeColor.LIGHT_GRAY, ChatColor.GRAY),
	LAPIS(DyeColor.BLUE, ChatColor.BLUE),
	NETHERITE(DyeColor.GRAY, ChatColor.DARK_GRAY),
	QUARTZ(DyeColor.WHITE, ChatColor.WHITE),
	REDSTONE(DyeColor.RED, ChatColor.RED),
	RESIN(DyeColor.BROWN, ChatColor.DARK_RED);

	private final DyeColor dyeColor;
	private final ChatColor chatColor;

	ArenaTeamColor(DyeColor dyeColor, ChatColor chatColor) {

		this.dyeColor = dyeColor;
		this.chatColor = chatColor;

	}

	public ChatColor toChatColor() {

		return chatColor;

	}

	/**
	 * The banner material of this color's dye color ({@code <DYE>_BANNER}).
	 */
	public Material toBannerMaterial() {

		// For example, LIGHT_BLUE becomes LIGHT_BLUE_BANNER. valueOf throws
		// IllegalArgumentException if no Material has that name.
		return Material.valueOf(dyeColor.name() + "_BANNER");

	}

	/**
	 * Empty for {@link #COLORLESS}; otherwise the trim material registered under
	 * this color's lowercase name, if any.
	 */
	public Optional<TrimMaterial> toTrimMaterial() {

		if(this == COLORLESS) return Optional.empty();

		// For example, AMETHYST looks up minecraft:amethyst; a key with nothing registered gives
		// empty.
		return Optional.ofNullable(Registry.TRIM_MATERIAL.get(NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT))));

	}

}
