/*
 * Builds the shared filler and navigation items from registered template configs and tags each one
 * as static, and tags page and direction buttons with the viewer's UUID and their target. Disabled
 * buttons use the matching OFF template, hide their tooltip and carry no page or direction tag.
 */
package fr.quariria.core.plugin.inventory;

import fr.quariria.np.core.utils.DirectionEnum;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.core.plugin.utils.NbtUtils;

import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.ItemStack;

public class CoreItems {

    /**
     * Empty name and no lore, with the tooltip hidden, so the pane shows nothing on hover.
     */
    public static ItemStack getBlackGlass() {
        ItemStack blackGlass = InventoryItemConfigManager.getTemplateItem(TemplateItemConfigType.BLACK_GLASS,
            itemMeta -> itemMeta.setHideTooltip(true),
            Component.text(""), List.of());

        NbtUtils.addTag(blackGlass, NbtConstant.NP_STATIC_ITEM, true);
        return blackGlass;
    }

    public static ItemStack getPreviousItem(int page, UUID playerUUID, Component displayName, boolean disable) {
        // disable picks the OFF template; the consumer then either sets the name again or hides
        // the tooltip.
        ItemStack backItem = InventoryItemConfigManager.getTemplateItem(disable ? TemplateItemConfigType.PREVIOUS_PAGE_OFF : TemplateItemConfigType.PREVIOUS_PAGE,
            itemMeta -> {
                if (!disable) {
                    itemMeta.displayName(displayName);
                } else {
                    itemMeta.setHideTooltip(true);
                }
            }, displayName, List.of()
        );

        NbtUtils.addTag(backItem, NbtConstant.NP_STATIC_ITEM, true);
        if (!disable) {
            // Stores the target page rather than the current one, e.g. page 3 stores 2.
            NbtUtils.addTag(backItem, NbtConstant.NP_PAGE, page - 1);
        }
        // The viewer's UUID is written as a string whether or not the button is disabled.
        NbtUtils.addTag(backItem, NbtConstant.NP_PLAYER_ID, playerUUID.toString());
        return backItem;
    }

    public static ItemStack getNextItem(int page, UUID playerUUID, Component displayName, boolean disable) {
        ItemStack nextItem = InventoryItemConfigManager.getTemplateItem(disable ? TemplateItemConfigType.NEXT_PAGE_OFF : TemplateItemConfigType.NEXT_PAGE,
            itemMeta -> {
                if (!disable) {
                    itemMeta.displayName(displayName);
                } else {
                    itemMeta.setHideTooltip(true);
                }
            }, displayName, List.of());

        NbtUtils.addTag(nextItem, NbtConstant.NP_STATIC_ITEM, true);
        if (!disable) {
            // Same as the previous button but forward, e.g. page 3 stores 4.
            NbtUtils.addTag(nextItem, NbtConstant.NP_PAGE, page + 1);
        }
        NbtUtils.addTag(nextItem, NbtConstant.NP_PLAYER_ID, playerUUID.toString());
        return nextItem;
    }

    public static ItemStack getNavigateItem(DirectionEnum direction, UUID playerUUID, Component displayName, boolean disable) {
        // Each direction picks its own enabled or OFF template; e.g. LEFT with disable true uses
        // NAVIGATE_LEFT_OFF.
        var itemType = switch (direction) {
            case DirectionEnum.UP -> disable ? TemplateItemConfigType.NAVIGATE_UP_OFF : TemplateItemConfigType.NAVIGATE_UP;
            case DirectionEnum.DOWN -> disable ? TemplateItemConfigType.NAVIGATE_DOWN_OFF : TemplateItemConfigType.NAVIGATE_DOWN;
            case DirectionEnum.LEFT -> disable ? TemplateItemConfigType.NAVIGATE_LEFT_OFF : TemplateItemConfigType.NAVIGATE_LEFT;
            case DirectionEnum.RIGHT -> disable ? TemplateItemConfigType.NAVIGATE_RIGHT_OFF : TemplateItemConfigType.NAVIGATE_RIGHT;
        };

        ItemStack nextItem = InventoryItemConfigManager.getTemplateItem(itemType,
            itemMeta -> {
                if (!disable) {
                    itemMeta.displayName(displayName);
                } else {
                    itemMeta.setHideTooltip(true);
                }
            }, displayName, List.of());

        NbtUtils.addTag(nextItem, NbtConstant.NP_STATIC_ITEM, true);
        if (!disable) {
            // Stores the constant's name, e.g. "RIGHT", which DirectionEnum.valueOf can turn back
            // into the constant.
            NbtUtils.addTag(nextItem, NbtConstant.NP_NAVIGATE, direction.name());
        }
        NbtUtils.addTag(nextItem, NbtConstant.NP_PLAYER_ID, playerUUID.toString());
        return nextItem;
    }
}
