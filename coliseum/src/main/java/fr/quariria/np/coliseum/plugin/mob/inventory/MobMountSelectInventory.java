/*
 * Shows a 54-slot picker of every other stored mob, so the edited mob can be given one of them as
 * its mount. buildInventory and the paging both work on mountCandidates, a list that is rebuilt on
 * each build from the mob manager's data. Choosing an entry or the clear button goes through
 * applyMount, which looks the edited mob up again, sets or clears its mount, saves it and returns
 * to the identity editor.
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
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/** Lists the other mobs a mob can ride. Choosing one calls {@link fr.quariria.np.coliseum.plugin.mob.data.CustomMobData#setMount}. */
public class MobMountSelectInventory extends AbstractInventory<MobMountSelectInventoryData> {

	/**
	 * Slots 9 to 53 hold the entries, below the 9-slot top bar of the 54-slot inventory.
	 */
	private static final int ENTRIES_PER_PAGE = 45;

	public MobMountSelectInventory(final String mobId, final int page) {
		super(new MobMountSelectInventoryData(mobId, page));
	}

	public static void open(final Player player, final String mobId, final int page) {
		new MobMountSelectInventory(mobId, page).getInventory(player).bukkitSync(inventory -> {
			player.openInventory(inventory);
			return null;
		});
	}

	@Override
	protected void registerEvent() {
		this.clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.BACK),
				event -> {
					event.setCancelled(true);
					MobIdentityInventory.open((Player) event.getWhoClicked(), this.data.getMobId());
				});

		this.clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.CLEAR_MOUNT),
				this::clearMount);

		this.clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
				this::navigate);

		// Entries are matched by the mob id the GUI item carries; that id becomes the mount key as
		// it is.
		this.clickActions.put(event -> MobGuiUtils.getMobId(event).isPresent(),
				this::selectMount);

		// Registered last, this cancels every click so no item can be taken out of the picker.
		this.clickActions.put(event -> true, event -> event.setCancelled(true));
	}

	@Override
	public Inventory buildInventory(final Player playerViewer) {
		Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
				ComponentUtils.translate("quariria-project.coliseum.inventory.title.mount-select", playerViewer));

		IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

		// Page contents follow the iteration order of the manager's map, so paging only stays
		// consistent while that order stays stable between builds.
		List<Map.Entry<String, CustomMobData>> mobs = this.mountCandidates();
		// This is the last page index: 45 candidates give 0, 46 give 1, and an empty list gives
		// -1/45 = 0 in Java.
		int totalPages = Math.max(0, (mobs.size() - 1) / ENTRIES_PER_PAGE);

		inventory.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));
		inventory.setItem(8, MobEditorItems.getActionButton(MobEditorItemConfigType.CLEAR_MOUNT, MobAction.CLEAR_MOUNT, playerViewer));
		inventory.setItem(1, CoreItems.getPreviousItem(this.data.getPage(), playerViewer.getUniqueId(), ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer), this.data.getPage() <= 0));
		// The flag is true once the page reaches the last index, and on page 0 for the previous
		// button above.
		inventory.setItem(7, CoreItems.getNextItem(this.data.getPage(), playerViewer.getUniqueId(), ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer), this.data.getPage() >= totalPages));

		int from = this.data.getPage() * ENTRIES_PER_PAGE;
		// Entry i of page p comes from candidate p*45+i and goes to slot 9+i; a short final page
		// leaves the remaining slots empty.
		for (int i = 0; i < ENTRIES_PER_PAGE && from + i < mobs.size(); i++) {
			Map.Entry<String, CustomMobData> entry = mobs.get(from + i);
			inventory.setItem(9 + i, MobEditorItems.getMobListItem(entry.getKey(), entry.getValue(), playerViewer));
		}

		return inventory;
	}

	/** Entries that can be mounted: every mob except the one being edited. */
	private List<Map.Entry<String, CustomMobData>> mountCandidates() {
		// The edited mob is left out, so it cannot be chosen as its own mount.
		return NPColiseumPlugin.getMobManager().getData().entrySet().stream()
				.filter(entry -> !entry.getKey().equals(this.data.getMobId()))
				.toList();
	}

	private void navigate(final InventoryClickEvent event) {
		event.setCancelled(true);
		int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
		open((Player) event.getWhoClicked(), this.data.getMobId(), page);
	}

	private void clearMount(final InventoryClickEvent event) {
		event.setCancelled(true);
		// A clear stores null as the mount, where the model picker uses an empty string.
		this.applyMount(event, null);
	}

	private void selectMount(final InventoryClickEvent event) {
		event.setCancelled(true);
		MobGuiUtils.getMobId(event).ifPresent(mountId -> this.applyMount(event, mountId));
	}

	private void applyMount(final InventoryClickEvent event, final String mountId) {
		// The mob is fetched at click time because it may have been deleted while the picker was
		// open.
		CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(this.data.getMobId());
		Player player = (Player) event.getWhoClicked();
		// If the edited mob is gone, the player goes back to the first page of the mob list and
		// nothing is saved.
		if (mob == null) {
			MobListInventory.open(player, 0);
			return;
		}
		// The change is saved before the identity editor opens, so that editor shows the new
		// mount.
		mob.setMount(mountId);
		NPColiseumPlugin.getMobManager().saveData(mob);
		MobIdentityInventory.open(player, this.data.getMobId());
	}
}
