/*
 * Helpers that find the item under a click and test whether its leaderboard action tag equals a
 * given action's name. This lets handlers tell buttons apart by tag rather than by slot.
 */
package fr.quariria.np.coliseum.plugin.leaderboard.inventory;

import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Optional;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class LeaderboardGuiUtils {
    private LeaderboardGuiUtils() {}

    public static Optional<ItemStack> getClickedItem(InventoryClickEvent event) {
        Inventory clicked = event.getClickedInventory();
        // The result is empty when the click lands outside any inventory, which makes the clicked
        // inventory null, or when the slot holds no item.
        return clicked == null ? Optional.empty() : Optional.ofNullable(clicked.getItem(event.getSlot()));
    }

    public static boolean isAction(InventoryClickEvent event, LeaderboardAction action) {
        // Returns false when there is no item, no tag, or a tag holding another action's name. The
        // comparison is exact and case-sensitive.
        return getClickedItem(event)
                .flatMap(item -> NbtUtils.getTag(item, NbtConstant.NP_LEADERBOARD_ACTION))
                .filter(action.name()::equals)
                .isPresent();
    }
}
