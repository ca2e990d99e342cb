package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Optional;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Shared click-routing helpers for every kit GUI, so each view resolves the clicked item
 * and the kit/action it carries the same way: an action button is identified by its
 * {@link KitAction} tag, and a kit entry by the kit ID stored in its NBT.
 */
public final class KitGuiUtils {

    private KitGuiUtils() {
    }

    /**
     * The item under the click, or empty when the click is outside any inventory.
     *
     * @param event the click event
     * @return the clicked item, if any
     */
    public static Optional<ItemStack> getClickedItem(InventoryClickEvent event) {
        // getClickedInventory is null for clicks outside the window. An empty slot yields a null
        // item, hence ofNullable.
        Inventory clicked = event.getClickedInventory();
        return clicked == null ? Optional.empty() : Optional.ofNullable(clicked.getItem(event.getSlot()));
    }

    /**
     * Checks whether the click hit the action button carrying the given action tag.
     *
     * @param event  the click event
     * @param action the action expected on the clicked button
     * @return true when the button carries that action
     */
    public static boolean isAction(InventoryClickEvent event, KitAction action) {
        // Items without an action tag, or with a different action name, yield false rather than
        // failing.
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_KIT_ACTION))
                .filter(action.name()::equals)
                .isPresent();
    }

    /**
     * Returns the kit ID of the clicked item, if the click hit a kit entry.
     *
     * @param event the click event
     * @return the kit ID under the click, if any
     */
    public static Optional<String> getKitId(InventoryClickEvent event) {
        // Any item carrying NP_KIT_ID counts, whichever inventory it sits in.
        return getClickedItem(event).flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_KIT_ID));
    }
}
