/*
 * Reads the tags that EffectEditorItems writes on menu items from a click event. Every query goes
 * through getClickedItem, so a click outside any inventory or on an empty slot yields an empty
 * result or false. Each tag lookup returns an Optional, so items without the tag are passed over.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Optional;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class EffectGuiUtils {

    private EffectGuiUtils() {
    }

    public static Optional<ItemStack> getClickedItem(InventoryClickEvent event) {
        Inventory clicked = event.getClickedInventory();
        // The item is read from the clicked inventory at its local slot. A click outside any
        // inventory gives a null clicked inventory and so an empty result.
        return clicked == null ? Optional.empty() : Optional.ofNullable(clicked.getItem(event.getSlot()));
    }

    public static boolean isAction(InventoryClickEvent event, EffectAction action) {
        // True only when the clicked item has an action tag equal to this action's name; tags of
        // other actions are filtered out.
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_EFFECT_ACTION))
                .filter(action.name()::equals)
                .isPresent();
    }

    public static boolean isEffectField(InventoryClickEvent event) {
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_EFFECT_FIELD))
                .isPresent();
    }

    public static Optional<Integer> getEffectIndex(InventoryClickEvent event) {
        // The tag is written as an int by getEffectListItem and read back here as an Integer.
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_EFFECT_INDEX));
    }

    public static Optional<String> getEffectType(InventoryClickEvent event) {
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_EFFECT_TYPE));
    }
}
