/*
 * Shows a paged chest GUI listing registry potion effect types for one effect of an owner. Picking
 * a type writes it to that effect through EffectOwnerType.applyEffectType and reopens
 * EffectEditInventory. The data object holds owner type, owner id, effect index and page. Page
 * changes open a fresh selector with the new page instead of updating the open one.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Comparator;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffectType;

/**
 * Paginated selector listing every {@link PotionEffectType} present in the server registry, in
 * its own 54-slot GUI: slot 0 previous, 4 back (returns to the effect edit screen), 8 next,
 * entries from slot 9 to 53 (45 per page). The selected type replaces the current effect's type
 * and returns to {@link EffectEditInventory}.
 */
public class EffectTypeSelectInventory extends AbstractInventory<EffectTypeSelectInventoryData> {

	/**
	 * Fills slots 9 to 53 of the 54-slot inventory, below the 9-slot top bar.
	 */
	private static final int ENTRIES_PER_PAGE = 45;

	/** All effect types present in the registry, in a stable order (by key name). */
	private static final List<PotionEffectType> SELECTABLE_TYPES = Registry.EFFECT.stream()
			.sorted(Comparator.comparing(type -> type.getKey().getKey()))
			.toList();

	public EffectTypeSelectInventory(final EffectOwnerType ownerType, final String ownerId,
			final int effectIndex, final int page) {
		super(new EffectTypeSelectInventoryData(ownerType, ownerId, effectIndex, page));
	}

	/** Opens the selector inventory for the player. */
	public static void open(final Player player, final EffectOwnerType ownerType, final String ownerId,
			final int effectIndex, final int page) {
		new EffectTypeSelectInventory(ownerType, ownerId, effectIndex, page).getInventory(player).bukkitSync(bukkitInventory -> {
			player.openInventory(bukkitInventory);
			return null;
		});
	}

	@Override
	protected void registerEvent() {
		this.clickActions.put(event -> EffectGuiUtils.isAction(event, EffectAction.BACK),
				event -> {
					event.setCancelled(true);
					EffectEditInventory.open((Player) event.getWhoClicked(), this.data.getOwnerType(),
							this.data.getOwnerId(), this.data.getEffectIndex());
				});
		this.clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
				this::navigate);
		this.clickActions.put(event -> EffectGuiUtils.isAction(event, EffectAction.SELECT_EFFECT_TYPE),
				this::selectType);
		// This predicate matches every click, so clicks on glass, empty slots or the player's own
		// inventory are cancelled as well.
		this.clickActions.put(event -> true,
				event -> event.setCancelled(true));
	}

	@Override
	public Inventory buildInventory(final Player playerViewer) {
		final Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
				ComponentUtils.translate("quariria-project.coliseum.inventory.title.effect-type-select", playerViewer));

		// The top row is filled with glass first; the previous, back and next buttons placed below
		// then overwrite slots 0, 4 and 8.
		IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

		// This is the zero-based index of the last page rather than a count. For example, 45 types
		// give (44)/45 = 0, a single page, and 46 types give 45/45 = 1, two pages. Next is
		// disabled once the current page reaches it.
		final int totalPages = Math.max(0, (SELECTABLE_TYPES.size() - 1) / ENTRIES_PER_PAGE);
		inventory.setItem(0, CoreItems.getPreviousItem(this.data.getPage(), playerViewer.getUniqueId(),
				ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer), this.data.getPage() <= 0));
		inventory.setItem(4, EffectEditorItems.getActionButton(EffectEditorItemConfigType.BACK, EffectAction.BACK, playerViewer));
		inventory.setItem(8, CoreItems.getNextItem(this.data.getPage(), playerViewer.getUniqueId(),
				ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer), this.data.getPage() >= totalPages));

		// Page 1 starts at index 45 and covers up to index 89. The loop stops at the end of the
		// list, so slots after the last type on the final page stay empty.
		final int from = this.data.getPage() * ENTRIES_PER_PAGE;
		for (int i = 0; i < ENTRIES_PER_PAGE && from + i < SELECTABLE_TYPES.size(); i++) {
			inventory.setItem(9 + i, EffectEditorItems.getEffectTypeSelectItem(SELECTABLE_TYPES.get(from + i), playerViewer));
		}

		return inventory;
	}

	private void navigate(final InventoryClickEvent event) {
		event.setCancelled(true);
		// The target page comes from the NP_PAGE tag of the clicked button, falling back to page 0
		// when the tag is absent.
		final int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
		open((Player) event.getWhoClicked(), this.data.getOwnerType(), this.data.getOwnerId(),
				this.data.getEffectIndex(), page);
	}

	private void selectType(final InventoryClickEvent event) {
		event.setCancelled(true);
		final Player player = (Player) event.getWhoClicked();
		EffectGuiUtils.getEffectType(event).ifPresent(key -> {
			// getEffect returns null when the owner is not found or the index is past the end of
			// its list. The list is reopened rather than writing to an effect that is not there.
			if (this.data.getOwnerType().getEffect(this.data.getOwnerId(), this.data.getEffectIndex()) == null) {
				// The effect no longer exists: go back to the effect list
				EffectsInventory.open(player, this.data.getOwnerType(), this.data.getOwnerId(), 0);
				return;
			}
			// The key is parsed back into a NamespacedKey. If no registry type matches it, the
			// effect is left unchanged, but the player is still returned to the edit screen.
			final PotionEffectType type = Registry.EFFECT.get(NamespacedKey.fromString(key));
			if (type != null) {
				this.data.getOwnerType().applyEffectType(this.data.getOwnerId(), this.data.getEffectIndex(), type);
			}
			EffectEditInventory.open(player, this.data.getOwnerType(), this.data.getOwnerId(), this.data.getEffectIndex());
		});
	}

}
