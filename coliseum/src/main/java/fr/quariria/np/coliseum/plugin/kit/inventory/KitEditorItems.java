package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.trim.TrimPattern;

/**
 * Builds tagged action buttons placed in the kit GUIs by their configuration, and the
 * per-kit list items and trim pattern icons shown in the kit views. Click handlers identify
 * the buttons by their NBT tag.
 */
public final class KitEditorItems {

    private KitEditorItems() {
    }

    /**
     * Builds an action button from its configuration, tagged with its action.
     *
     * @param type   the configuration key of the button
     * @param action the action the button triggers on click
     * @param viewer the player the button is rendered for
     * @return the tagged button item
     */
    public static ItemStack getActionButton(KitEditorItemConfigType type, KitAction action, Player viewer) {
        return getActionButton(type, action, viewer, Map.of(), Map.of());
    }

    /**
     * Builds an action button from its configuration, tagged with its action.
     *
     * @param type        the configuration key of the button
     * @param action      the action the button triggers on click
     * @param viewer      the player the button is rendered for
     * @param displayArgs arguments to translate-resolve the button title
     * @param loreArgs    arguments to translate-resolve the button lore lines
     * @return the tagged button item
     */
    public static ItemStack getActionButton(KitEditorItemConfigType type, KitAction action, Player viewer,
                                                 Map<String, Component> displayArgs, Map<String, Component> loreArgs) {
        // The empty customizer leaves the look entirely to the configuration. The tags are added
        // only after the item is built.
        ItemStack item = InventoryItemConfigManager.getItem(type, itemMeta -> {
        }, viewer, displayArgs, loreArgs);
        // isAction compares NP_KIT_ACTION against the enum name, so renaming a KitAction constant
        // changes what existing buttons match.
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_KIT_ACTION, action.name());
        return item;
    }

    /**
     * Builds the kit icon button, tagged to open the icon editor.
     *
     * @param kit    the kit whose icon is shown
     * @param viewer the player the button is rendered for
     * @return the tagged button item
     */
    public static ItemStack getKitIconButton(KitData kit, Player viewer) {
        // The stored icon is cloned so that replacing its meta never alters the kit's own icon.
        // The fallback assumes the KIT_ICON entry exists.
        ItemStack item = kit.getIcon() != null
                ? kit.getIcon().clone()
                : new ItemStack(NPColiseumPlugin.getGuiConfigData().getKitInventoryItems().get(KitEditorItemConfigType.KIT_ICON).getMaterial());
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate("quariria-project.coliseum.inventory.item.edit-icon.title", viewer));
        PlatformUtils.setLore(meta, ComponentUtils.translateList("quariria-project.coliseum.inventory.item.edit-icon.lore", viewer, Map.of()));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // The icon button carries an action tag but no kit ID, so getKitId on it stays empty.
        NbtUtils.addTag(item, NbtConstant.NP_KIT_ACTION, KitAction.OPEN_ICON.name());
        return item;
    }

    /**
     * Returns an item representing a trim pattern, resolved from its registry key.
     *
     * @param pattern the trim pattern
     * @return an icon item for the pattern
     */
    public static ItemStack getTrimPatternIcon(TrimPattern pattern) {
        return new ItemStack(resolveSmithingTemplateMaterial(pattern));
    }

    // Trim patterns are applied to armor via smithing templates, each named after its pattern;
    // falls back to paper when no such template material exists.
    private static Material resolveSmithingTemplateMaterial(TrimPattern pattern) {
        try {
            // Locale.ROOT keeps upper-casing independent of the server locale. For example, key
            // "coast" becomes COAST_ARMOR_TRIM_SMITHING_TEMPLATE. valueOf throws
            // IllegalArgumentException for any name with no constant.
            return Material.valueOf(pattern.getKey().getKey().toUpperCase(Locale.ROOT) + "_ARMOR_TRIM_SMITHING_TEMPLATE");
        } catch (IllegalArgumentException e) {
            return Material.PAPER;
        }
    }

    /**
     * Returns the list-item button for one kit, tagged with its kit ID.
     *
     * @param kitId  the kit identifier
     * @param kit    the kit data
     * @param viewer the player the button is rendered for
     * @return the tagged list-item button
     */
    public static ItemStack getKitListItem(String kitId, KitData kit, Player viewer) {
        // This is the same clone-or-fallback icon as the edit button, so the list never mutates
        // the kit's stored icon.
        ItemStack item = kit.getIcon() != null
                ? kit.getIcon().clone()
                : new ItemStack(NPColiseumPlugin.getGuiConfigData().getKitInventoryItems().get(KitEditorItemConfigType.KIT_ICON).getMaterial());
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        PlatformUtils.setDisplayName(meta, Component.text(kitId));
        // The item count skips null and air slots. For example, 3 items among 33 empty slots shows
        // 3. The effect count is the raw list size.
        PlatformUtils.setLore(meta, ComponentUtils.translateList("quariria-project.coliseum.kit.list.item.lore", viewer, Map.of(
                "id", Component.text(kitId),
                "items", Component.text(kit.getContents().stream()
                        .filter(stack -> stack != null && !stack.getType().isAir()).count()),
                "effects", Component.text(kit.getEffects().size()))));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // The kit ID tag is what getKitId reads back. No action tag is set, so only the kit-entry
        // handler matches.
        NbtUtils.addTag(item, NbtConstant.NP_KIT_ID, kitId);
        return item;
    }
}
