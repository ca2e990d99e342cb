/*
 * Lets an editor choose the entity type of a custom mob from a paged list of spawnable living mob
 * types. The top row holds the back, previous and next buttons, and slots 9 to 53 list up to 45
 * types for the current page. Page buttons reopen a new instance at the page stored in the clicked
 * item's tag. Choosing a type writes it to the mob data, applies that type's vanilla defaults,
 * saves, and returns to the identity page.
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
import fr.quariria.np.coliseum.plugin.mob.spawn.MobVanillaDefaults;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class MobTypeSelectInventory extends AbstractInventory<MobTypeSelectInventoryData> {

    private static final int ENTRIES_PER_PAGE = 45;
    /**
     * Computed once when the class loads: keeps types that are alive, spawnable and whose entity
     * class implements Mob, then sorts by constant name so each page lists the same types between
     * openings.
     */
    private static final List<EntityType> SELECTABLE_TYPES = Arrays.stream(EntityType.values())
            .filter(EntityType::isAlive)
            .filter(EntityType::isSpawnable)
            .filter(type -> type.getEntityClass() != null && Mob.class.isAssignableFrom(type.getEntityClass()))
            .sorted(Comparator.comparing(Enum::name))
            .toList();

    public MobTypeSelectInventory(String mobId, int page) {
        super(new MobTypeSelectInventoryData(mobId, page));
    }

    public static void open(Player player, String mobId, int page) {
        new MobTypeSelectInventory(mobId, page).getInventory(player)
                .bukkitSync(inv -> {
                    player.openInventory(inv);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        // Each entry pairs a click test with an action; the last test accepts any click and only
        // cancels it, so clicks on glass or list items cannot move them into the player's
        // inventory.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.BACK),
                event -> {
                    event.setCancelled(true);
                    MobIdentityInventory.open((Player) event.getWhoClicked(), data.getMobId());
                });
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
                this::navigate);
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.SELECT_TYPE),
                this::selectType);
        clickActions.put(event -> true,
                event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inv = PlatformUtils.createInventory(null, data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.type-select", playerViewer));
        IntStream.range(0, 9).forEach(i -> inv.setItem(i, CoreItems.getBlackGlass()));

        // Despite its name this is the index of the last page: with 100 types, (100 - 1) / 45 = 2,
        // so pages 0, 1 and 2 exist and next is disabled from page 2 on.
        int totalPages = Math.max(0, (SELECTABLE_TYPES.size() - 1) / ENTRIES_PER_PAGE);

        inv.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));
        // The last argument marks the button disabled: previous on page 0 and below, next on the
        // last page and beyond.
        inv.setItem(1, CoreItems.getPreviousItem(data.getPage(),
                playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.previous.title", playerViewer),
                data.getPage() <= 0));
        inv.setItem(7, CoreItems.getNextItem(data.getPage(),
                playerViewer.getUniqueId(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.item.next.title", playerViewer),
                data.getPage() >= totalPages));

        // Page 2 with 100 types starts at index 90, and the loop stops at the list end, filling
        // slots 9 to 18 and leaving the rest empty; a page past the end shows no entries.
        int from = data.getPage() * ENTRIES_PER_PAGE;
        for (int i = 0; i < ENTRIES_PER_PAGE && from + i < SELECTABLE_TYPES.size(); i++) {
            inv.setItem(9 + i, MobEditorItems.getTypeSelectItem(SELECTABLE_TYPES.get(from + i), playerViewer));
        }

        return inv;
    }

    private void navigate(InventoryClickEvent event) {
        event.setCancelled(true);
        // Each click reopens a fresh inventory rather than changing data.page; an item without the
        // tag falls back to page 0.
        int page = NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_PAGE).orElse(0);
        open((Player) event.getWhoClicked(), data.getMobId(), page);
    }

    private void selectType(InventoryClickEvent event) {
        event.setCancelled(true);
        MobGuiUtils.getMobType(event).ifPresent(typeName -> {
            CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(data.getMobId());
            // The mob may have been removed while the picker was open, in which case the player is
            // sent to the first page of the mob list.
            if (mob == null) {
                MobListInventory.open((Player) event.getWhoClicked(), 0);
                return;
            }
            // valueOf throws if the name is not an EntityType constant. The type is set before
            // applyTo so the defaults are taken for the new type, and saveData then persists both
            // changes.
            mob.setEntityType(EntityType.valueOf(typeName));
            MobVanillaDefaults.applyTo(mob);
            NPColiseumPlugin.getMobManager().saveData(mob);
            MobIdentityInventory.open((Player) event.getWhoClicked(), data.getMobId());
        });
    }
}
