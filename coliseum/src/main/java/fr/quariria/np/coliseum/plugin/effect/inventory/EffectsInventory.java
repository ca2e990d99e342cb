/*
 * Shows an owner's effects as a paged list in a 54-slot inventory, where the top row holds
 * controls and the five rows below hold up to 45 effects per page, with pages counted from zero.
 * buildInventory reads the effect list and the cloud fields through the EffectOwnerType stored in
 * the data, so owner-specific reads and writes stay in that type. registerEvent pairs click
 * predicates with handlers. Each handler cancels the click, then opens the owner hub, another page
 * of this list, the effect editor or the mob field handler. The last registered entry matches any
 * click and only cancels it.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEditorItems;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobFieldClickHandler;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobGuiUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Lists the effects of an owner in pages below the top row; the top row holds the navigation,
 * add button and, when the owner has any, its cloud field buttons.
 */
public class EffectsInventory extends AbstractInventory<EffectsInventoryData> {

    /**
     * The 54 slots minus the 9-slot top row; page p lists effect indices p*45 through p*45+44.
     */
    private static final int                ENTRIES_PER_PAGE   = 45;
    // Top-row slots used for the owner's cloud field buttons.
    private static final int[]              CLOUD_FIELD_SLOTS  = { 2, 3, 5 };

    public EffectsInventory(EffectOwnerType ownerType, String ownerId, int page) {
        super(new EffectsInventoryData(ownerType, ownerId, page));
    }

    public static void open(Player player, EffectOwnerType ownerType, String ownerId, int page) {
        new EffectsInventory(ownerType, ownerId, page).getInventory(player).bukkitSync(inventory -> {
            player.openInventory(inventory);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        this.clickActions.put(event -> EffectGuiUtils.isAction(event, EffectAction.BACK), event -> {
            event.setCancelled(true);
            this.data.getOwnerType().openOwnerHub((Player) event.getWhoClicked(), this.data.getOwnerId());
        });

        this.clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigate);
        this.clickActions.put(event -> EffectGuiUtils.isAction(event, EffectAction.ADD_EFFECT), this::addEffect);
        this.clickActions.put(event -> EffectGuiUtils.getEffectIndex(event).isPresent(), this::openEffect);
        this.clickActions.put(MobGuiUtils::isField, this::onCloudFieldClick);
        this.clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        String titleKey = this.data.getOwnerType().listTitleKey(this.data.getOwnerId());
        Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
                ComponentUtils.translate(titleKey, playerViewer,
                        Map.of("id", Component.text(this.data.getOwnerId()))));
        IntStream.range(0, 9).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

        List<MobEffectData> effects = this.data.getOwnerType().getEffects(this.data.getOwnerId());
        // This is the index of the last page rather than a count. For 45 effects, (44)/45 gives 0;
        // for 46 effects, 45/45 gives 1. For an empty list, -1/45 truncates to 0, and Math.max
        // keeps it at 0.
        int totalPages = Math.max(0, (effects.size() - 1) / ENTRIES_PER_PAGE);

        inventory.setItem(0, EffectEditorItems.getActionButton(
                EffectEditorItemConfigType.BACK, EffectAction.BACK, playerViewer));
        // The last argument is true when there is no earlier page, that is, on page 0.
        inventory.setItem(1, CoreItems.getPreviousItem(this.data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                this.data.getPage() <= 0));
        inventory.setItem(4, EffectEditorItems.getActionButton(
                EffectEditorItemConfigType.ADD_EFFECT, EffectAction.ADD_EFFECT, playerViewer));
        List<MobField> cloudFields = this.data.getOwnerType().cloudFields(this.data.getOwnerId());
        // The mob is looked up only when the owner has cloud fields. If the lookup finds no mob,
        // no field buttons are placed and those slots keep their glass.
        CustomMobData mob = cloudFields.isEmpty() ? null
                : NPColiseumPlugin.getMobManager().getData().get(this.data.getOwnerId());
        if (mob != null) {
            // At most three buttons are placed, in slots 2, 3 and 5; any fields beyond the third
            // get no button.
            for (int i = 0; i < cloudFields.size() && i < CLOUD_FIELD_SLOTS.length; i++) {
                inventory.setItem(CLOUD_FIELD_SLOTS[i],
                        MobEditorItems.getFieldButton(mob, cloudFields.get(i), playerViewer));
            }
        }

        // The flag is true on the last page. For 46 effects, totalPages is 1, so page 1 gets true
        // and page 0 gets false.
        inventory.setItem(7, CoreItems.getNextItem(this.data.getPage(), playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                this.data.getPage() >= totalPages));

        // Example: on page 1 with 50 effects, from is 45 and the loop runs i from 0 to 4. This
        // fills slots 9 to 13 with effects 45 to 49. A page beyond the end leaves every lower slot
        // empty.
        int from = this.data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < effects.size(); i++) {
            int index = from + i;
            // The absolute list index goes into the item, so openEffect can recover which effect
            // was clicked.
            inventory.setItem(9 + i, EffectEditorItems.getEffectListItem(index, effects.get(index), playerViewer));
        }

        return inventory;
    }

    private void onCloudFieldClick(InventoryClickEvent event) {
        event.setCancelled(true);
        // If the clicked item has no mob field tag, orElseThrow throws; if the tag names no
        // MobField constant, valueOf throws.
        MobField field = MobField.valueOf(
                NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_MOB_FIELD).orElseThrow());
        // The mob is read again at click time, so the handler sees current data, or null if the id
        // is no longer present.
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(this.data.getOwnerId());
        MobFieldClickHandler.handle((Player) event.getWhoClicked(), this.data.getOwnerId(), field, mob,
                event.isRightClick());
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // A page item without a page tag leads to page 0.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        EffectsInventory.open((Player) event.getWhoClicked(), this.data.getOwnerType(),
                this.data.getOwnerId(), page);
    }

    private void addEffect(InventoryClickEvent event) {
        event.setCancelled(true);
        // addEffect returns the index of the effect it created, so the editor opens directly on
        // the new entry.
        int index = this.data.getOwnerType().addEffect(this.data.getOwnerId());
        EffectEditInventory.open((Player) event.getWhoClicked(), this.data.getOwnerType(),
                this.data.getOwnerId(), index);
    }

    private void openEffect(InventoryClickEvent event) {
        event.setCancelled(true);
        EffectGuiUtils.getEffectIndex(event).ifPresent(index ->
                EffectEditInventory.open((Player) event.getWhoClicked(), this.data.getOwnerType(),
                        this.data.getOwnerId(), index));
    }
}
