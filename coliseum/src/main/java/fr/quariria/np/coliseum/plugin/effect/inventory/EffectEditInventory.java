/*
 * Chest menu for editing one potion effect of an owner, identified by owner type, owner id and
 * effect index. buildInventory draws the current effect, and registerEvent maps click predicates
 * to handlers; the predicates read item tags written by EffectEditorItems. Every handler cancels
 * the click and looks the effect up again through the owner type. After a change it saves through
 * the owner type and opens a fresh menu, so the buttons show the new values. When the effect
 * cannot be found, clicks lead back to EffectsInventory with 0.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectField;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectFieldHandler;
import fr.quariria.np.coliseum.plugin.mob.field.MobFieldType;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;

import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class EffectEditInventory extends AbstractInventory<EffectEditInventoryData> {

    public EffectEditInventory(EffectOwnerType ownerType, String ownerId, int effectIndex) {
        super(new EffectEditInventoryData(ownerType, ownerId, effectIndex));
    }

    /**
     * Builds a new menu and opens it on the main thread via bukkitSync; reopening like this is
     * also how the class refreshes after each edit.
     */
    public static void open(Player player, EffectOwnerType ownerType, String ownerId, int effectIndex) {
        new EffectEditInventory(ownerType, ownerId, effectIndex)
                .getInventory(player)
                .bukkitSync(inventory -> { player.openInventory(inventory); return null; });
    }

    @Override
    protected void registerEvent() {
        // The buttons built by EffectEditorItems add either an action tag or a field tag, so a
        // click on one of them is meant for one of these four predicates.
        clickActions.put(
                event -> EffectGuiUtils.isAction(event, EffectAction.BACK),
                event -> {
                    event.setCancelled(true);
                    EffectsInventory.open((Player) event.getWhoClicked(), data.getOwnerType(), data.getOwnerId(), 0);
                });

        clickActions.put(
                event -> EffectGuiUtils.isAction(event, EffectAction.SELECT_EFFECT_TYPE),
                event -> {
                    event.setCancelled(true);
                    EffectTypeSelectInventory.open((Player) event.getWhoClicked(), data.getOwnerType(), data.getOwnerId(), data.getEffectIndex(), 0);
                });

        clickActions.put(
                event -> EffectGuiUtils.isAction(event, EffectAction.DELETE_EFFECT),
                this::delete);

        clickActions.put(
                EffectGuiUtils::isEffectField,
                this::onFieldClick);
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        // Looked up once per build; when it is null, only the glass filler and the back and delete
        // buttons are drawn.
        MobEffectData effect = effect();

        Inventory inventory = PlatformUtils.createInventory(
                null,
                data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.effect-edit", playerViewer)
        );

        // All 27 slots get black glass first, so the buttons below overwrite their own slots and
        // every other slot stays filler.
        IntStream.range(0, data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        // Slots 0 and 8 are placed even without an effect, so the player can always leave or press
        // delete.
        inventory.setItem(0, EffectEditorItems.getActionButton(EffectEditorItemConfigType.BACK, EffectAction.BACK, playerViewer));
        inventory.setItem(8, EffectEditorItems.getActionButton(EffectEditorItemConfigType.DELETE_EFFECT, EffectAction.DELETE_EFFECT, playerViewer));

        if (effect != null) {
            // The type is shown as its key path without namespace, formatted by
            // Utils.formatEnumName, and passed as the "type" display argument.
            Component typeName = Component.text(Utils.formatEnumName(effect.resolveType().getKey().getKey()));
            inventory.setItem(10, EffectEditorItems.getActionButton(
                    EffectEditorItemConfigType.EFFECT_TYPE_SELECTOR,
                    EffectAction.SELECT_EFFECT_TYPE,
                    playerViewer,
                    Map.of("type", typeName),
                    Map.of()));

            // Slots 11 to 13 hold one button per field; each button's field tag is what
            // onFieldClick reads back.
            inventory.setItem(11, EffectEditorItems.getEffectFieldButton(effect, MobEffectField.AMPLIFIER, playerViewer));
            inventory.setItem(12, EffectEditorItems.getEffectFieldButton(effect, MobEffectField.DURATION, playerViewer));
            inventory.setItem(13, EffectEditorItems.getEffectFieldButton(effect, MobEffectField.PARTICLES, playerViewer));
        }

        return inventory;
    }

    private void onFieldClick(InventoryClickEvent event) {
        // Cancelled first so the button cannot be taken, even on the early return paths.
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();

        MobEffectData effect = effect();
        // If the effect can no longer be found, the player is sent back to the list instead of
        // editing it.
        if (effect == null) {
            EffectsInventory.open(player, data.getOwnerType(), data.getOwnerId(), 0);
            return;
        }

        // The field tag holds field.name() from EffectEditorItems, so valueOf restores the
        // constant; orElseThrow throws if the current item lacks the tag.
        MobEffectField field = MobEffectField.valueOf(NbtUtils.getTag(event.getCurrentItem(), NbtConstant.NP_EFFECT_FIELD).orElseThrow());

        // Right click resets any field (toggles included) to its default. Handled before the
        // toggle/click split so that right-clicking a toggle resets it rather than flipping it.
        if (event.isRightClick()) {
            MobEffectFieldHandler.resetToDefault(effect, field);
            // Saving through the owner type before reopening keeps the rebuilt menu and the stored
            // data in agreement.
            data.getOwnerType().save(data.getOwnerId());
            open(player, data.getOwnerType(), data.getOwnerId(), data.getEffectIndex());
            return;
        }

        if (field.getType() == MobFieldType.TOGGLE) {
            // Any click that is not a right click flips a toggle, followed by the same save and
            // reopen as the reset path.
            MobEffectFieldHandler.toggle(effect, field);
            data.getOwnerType().save(data.getOwnerId());
            open(player, data.getOwnerType(), data.getOwnerId(), data.getEffectIndex());
            return;
        }

        // Value fields are not edited in the menu: the owner type takes over and prompts the
        // player, and there is no save or reopen here.
        data.getOwnerType().promptFieldInput(player, data.getOwnerId(), data.getEffectIndex(), field);
    }

    private void delete(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        if (effect() == null) {
            EffectsInventory.open(player, data.getOwnerType(), data.getOwnerId(), 0);
            return;
        }
        // Deletion needs a shift-click; a plain click only sends the confirmation hint, so one
        // stray click cannot remove the effect.
        if (!event.isShiftClick()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
                    .append(ComponentUtils.translate("quariria-project.coliseum.effect.message.confirm-delete", player)));
            return;
        }
        // After deletion the index no longer refers to this effect, so the player returns to the
        // list rather than to this menu.
        data.getOwnerType().deleteEffect(data.getOwnerId(), data.getEffectIndex());
        EffectsInventory.open(player, data.getOwnerType(), data.getOwnerId(), 0);
    }

    /**
     * Resolved afresh on each call rather than kept in a field, so handlers see changes made since
     * the menu was built.
     */
    private MobEffectData effect() {
        return data.getOwnerType().getEffect(data.getOwnerId(), data.getEffectIndex());
    }
}
