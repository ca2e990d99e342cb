/*
 * Shows a 54-slot picker of the installed BetterModel models and stores the chosen model key on
 * the mob being edited. open checks that the dependency is resolved and that at least one model
 * exists before building the view, and page buttons reopen the picker through open so those checks
 * run again. buildInventory lays out a 9-slot top bar and up to 45 model entries for the current
 * page. Clicks on an entry or on the clear button go through applyModel, which saves the mob and
 * returns the player to the identity editor.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.dependency.DependencyManager;
import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.model.MobBetterModelSupport;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Lists the installed BetterModel models. Selecting one writes its model key to {@link
 * fr.quariria.np.coliseum.plugin.mob.data.CustomMobData#setModel}; the "clear" button resets it.
 */
public class MobModelSelectInventory extends AbstractInventory<MobModelSelectInventoryData> {

	/**
	 * Five rows of entries fit below the 9-slot top bar of the 54-slot inventory, filling slots 9
	 * to 53.
	 */
	private static final int ENTRIES_PER_PAGE = 45;

	public MobModelSelectInventory(final String mobId, final int page) {
		super(new MobModelSelectInventoryData(mobId, page));
	}

	/** Opens the picker, warning the player when BetterModel is missing or no model is installed. */
	public static void open(final Player player, final String mobId, final int page) {
		// The player is told why nothing opened, rather than getting an empty picker.
		if (!DependencyManager.BETTER_MODEL.isResolve()) {
			player.closeInventory();
			send(player, "quariria-project.coliseum.mob.message.bettermodel-missing");
			return;
		}
		// The model list is fetched here and again in buildInventory, so the picker can only be
		// opened when at least one model is listed at this moment.
		if (MobBetterModelSupport.listModelIds().isEmpty()) {
			player.closeInventory();
			send(player, "quariria-project.coliseum.mob.message.no-models");
			return;
		}
		// The built inventory is handed to a callback that opens it for the player; the callback
		// returns null because it is written as a function.
		new MobModelSelectInventory(mobId, page).getInventory(player).bukkitSync(inventory -> {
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

		// Clearing stores an empty string as the model key rather than null.
		this.clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.CLEAR_MODEL),
				event -> {
					event.setCancelled(true);
					this.applyModel(event, "");
				});

		this.clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
				this::navigate);

		// The model id is read twice, once to match the click and again to apply it.
		this.clickActions.put(event -> MobGuiUtils.getModelId(event).isPresent(),
				event -> {
					event.setCancelled(true);
					MobGuiUtils.getModelId(event).ifPresent(modelId -> this.applyModel(event, modelId));
				});

		// Registered last; it cancels every click so nothing can be taken out of the menu,
		// including clicks on glass or empty slots.
		this.clickActions.put(event -> true, event -> event.setCancelled(true));
	}

	@Override
	public Inventory buildInventory(final Player playerViewer) {
		Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
				ComponentUtils.translate("quariria-project.coliseum.inventory.title.model-select", playerViewer));

		// The glass fills the whole top bar first; the buttons set below then overwrite slots 0,
		// 1, 7 and 8.
		IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

		List<String> modelIds = MobBetterModelSupport.listModelIds();
		// This is the last page index, not a page count: 45 models give (44)/45 = 0, and 46 give
		// 45/45 = 1. An empty list gives -1/45 = 0 in Java, and the max keeps the result at 0 or
		// above.
		int totalPages = Math.max(0, (modelIds.size() - 1) / ENTRIES_PER_PAGE);

		inventory.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));
		inventory.setItem(8, MobEditorItems.getActionButton(MobEditorItemConfigType.CLEAR_MODEL, MobAction.CLEAR_MODEL, playerViewer));
		// The last argument is true on page 0 for the previous button, and on the last page index
		// for the next button.
		inventory.setItem(1, CoreItems.getPreviousItem(this.data.getPage(), playerViewer.getUniqueId(), ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer), this.data.getPage() <= 0));
		inventory.setItem(7, CoreItems.getNextItem(this.data.getPage(), playerViewer.getUniqueId(), ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer), this.data.getPage() >= totalPages));

		// Page 2 starts at index 90; the loop stops early on a short final page, leaving those
		// slots empty.
		int from = this.data.getPage() * ENTRIES_PER_PAGE;
		for (int i = 0; i < ENTRIES_PER_PAGE && from + i < modelIds.size(); i++)
			inventory.setItem(9 + i, MobEditorItems.getModelListItem(modelIds.get(from + i), playerViewer));

		return inventory;
	}

	private void navigate(final InventoryClickEvent event) {
		event.setCancelled(true);
		// The target page comes from the clicked item's NP_PAGE tag, falling back to page 0 when
		// the tag is absent.
		int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
		open((Player) event.getWhoClicked(), this.data.getMobId(), page);
	}

	private void applyModel(final InventoryClickEvent event, final String modelId) {
		// The mob is looked up again at click time, because it may have been removed since the
		// picker was opened.
		CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(this.data.getMobId());
		Player player = (Player) event.getWhoClicked();
		// Without a mob to edit, the player is sent to the first page of the mob list.
		if (mob == null) {
			MobListInventory.open(player, 0);
			return;
		}
		// The change is saved before the identity editor reopens, so that editor shows the new
		// model.
		mob.setModel(modelId);
		NPColiseumPlugin.getMobManager().saveData(mob);
		MobIdentityInventory.open(player, this.data.getMobId());
	}

	private static void send(final Player player, final String key) {
		// The message has no placeholders, so an empty map is passed; the plugin's command prefix
		// is put in front of it.
		PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
				.append(ComponentUtils.translate(key, player, Map.of())));
	}
}
