/*
 * Shows a 36-slot chest menu for editing one custom mob, named by the id held in its
 * MobInventoryData. buildInventory places action buttons from MobEditorItems over black glass
 * filler, and registerEvent maps each button's MobAction to a handler, so the actions placed and
 * the actions handled must stay in step. Most handlers open another editor menu for the same mob
 * id. Rename hands the player over to the chat listener, and delete only acts on a shift-click.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectOwnerType;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectsInventory;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorChatListener;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponFields;

import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class MobEditInventory extends AbstractInventory<MobInventoryData> {

    public MobEditInventory(String mobId) {
        // 36 slots is four rows of nine; the highest button slot used is 24, so the bottom row
        // holds only filler.
        super(new MobInventoryData(36, mobId));
    }

    public static void open(Player player, String mobId) {
        // getInventory builds the menu for this player, and the callback then opens it; the
        // callback has to return a value, so it returns null.
        new MobEditInventory(mobId).getInventory(player).bukkitSync(inventory -> {
            player.openInventory(inventory);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        // Every handler cancels the click first so the button can't be taken out of the menu; the
        // paged menus (list, effects, drops) always reopen at page 0.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.BACK), event -> {
            event.setCancelled(true);
            MobListInventory.open((Player) event.getWhoClicked(), 0);
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_IDENTITY), event -> {
            event.setCancelled(true);
            MobIdentityInventory.open((Player) event.getWhoClicked(), data.getMobId());
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_STATS), event -> {
            event.setCancelled(true);
            MobStatsInventory.open((Player) event.getWhoClicked(), data.getMobId());
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_EQUIPMENT), event -> {
            event.setCancelled(true);
            MobEquipmentInventory.open((Player) event.getWhoClicked(), data.getMobId());
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_EFFECTS), event -> {
            event.setCancelled(true);
            EffectsInventory.open((Player) event.getWhoClicked(), EffectOwnerType.MOB, data.getMobId(), 0);
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_DROPS), event -> {
            event.setCancelled(true);
            MobDropsInventory.open((Player) event.getWhoClicked(), data.getMobId(), 0);
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_SPECIFIC), event -> {
            event.setCancelled(true);
            MobSpecificInventory.open((Player) event.getWhoClicked(), data.getMobId());
        });
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_WEAPONS), event -> {
            event.setCancelled(true);
            MobWeaponInventory.open((Player) event.getWhoClicked(), data.getMobId());
        });
        // Rename and delete cancel the click inside their own methods.
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.RENAME), this::promptRename);
        clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.DELETE), this::delete);
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        Inventory inventory = PlatformUtils.createInventory(
                null,
                data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.edit", playerViewer, Map.of("id", Component.text(data.getMobId()))));
        // Filler is placed first so that every slot is covered; each setItem below overwrites one
        // filler slot with a button.
        IntStream.range(0, data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        // Slots 0, 4 and 8 are the left, middle and right of the top row, 10 to 16 are spread
        // along the second row, and 20, 22 and 24 sit in the third row.
        inventory.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));
        inventory.setItem(4, MobEditorItems.getActionButton(MobEditorItemConfigType.RENAME_MOB, MobAction.RENAME, playerViewer));
        inventory.setItem(8, MobEditorItems.getActionButton(MobEditorItemConfigType.DELETE_MOB, MobAction.DELETE, playerViewer));
        inventory.setItem(10, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_IDENTITY, MobAction.OPEN_IDENTITY, playerViewer));
        inventory.setItem(12, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_STATS, MobAction.OPEN_STATS, playerViewer));
        inventory.setItem(14, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_EQUIPMENT, MobAction.OPEN_EQUIPMENT, playerViewer));
        inventory.setItem(16, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_EFFECTS, MobAction.OPEN_EFFECTS, playerViewer));
        inventory.setItem(20, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_DROPS, MobAction.OPEN_DROPS, playerViewer));
        inventory.setItem(24, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_SPECIFIC, MobAction.OPEN_SPECIFIC, playerViewer));
        // Only mobs with at least one ranged weapon get a weapons button;
        // the slot otherwise keeps the filler glass.
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(data.getMobId());
        // The mob is null when its id is no longer in the manager's data; in that case the weapons
        // slot keeps its glass and nothing fails.
        if (mob != null && MobWeaponFields.hasRangedWeapon(mob)) {
            inventory.setItem(22, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_WEAPONS, MobAction.OPEN_WEAPONS, playerViewer));
        }
        return inventory;
    }

    private void promptRename(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // The menu is closed so the player can type in chat. The entry keyed by their UUID records
        // a pending rename of this mob id, and the chat listener reads it from the waiting map.
        player.closeInventory();
        MobEditorChatListener.waitingForInput.put(player.getUniqueId(), MobEditorChatListener.ChatInput.renameMob(data.getMobId()));
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.prompt-rename", player)));
    }

    private void delete(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // A plain click only sends the confirmation message and leaves the mob and the menu
        // untouched; a shift-click goes on to delete.
        if (!event.isShiftClick()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.confirm-delete", player)));
            return;
        }
        // The message is sent only when deleteMob reports success, but the player is sent back to
        // the list's first page either way.
        if (NPColiseumPlugin.getMobManager().deleteMob(data.getMobId())) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.mob.message.deleted", player, Map.of("id", Component.text(data.getMobId())))));
        }
        MobListInventory.open(player, 0);
    }
}
