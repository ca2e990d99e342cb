/*
 * Keeps a static map from item types to their material and model data, filled through register,
 * and turns an entry into an ItemStack. Template items take their text from the caller, while
 * plugin items read a title and an optional lore from translation keys built from the owning
 * plugin's name and the type's id. In both paths the caller's ItemMeta consumer runs last, so it
 * can override the name, lore or model data.
 */
package fr.quariria.core.plugin.inventory;

import fr.quariria.np.core.utils.I18nHelper;
import fr.quariria.core.plugin.utils.ComponentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;

public class InventoryItemConfigManager {

    /**
     * Shared by every plugin in the process; registering the same type again replaces its config.
     */
    private static final Map<ItemConfigType, InventoryItemConfig> ITEM_CONFIG_MAP = new HashMap<>();

    public static void register(ItemConfigType itemConfigType, InventoryItemConfig inventoryItemConfig) {
        ITEM_CONFIG_MAP.put(itemConfigType, inventoryItemConfig);
    }

    public static ItemStack getTemplateItem(TemplateItemConfigType templateItemConfigType, Consumer<ItemMeta> itemMetaConsumer, Component display, List<Component> lore) {
        // The type must be registered first: a missing entry gives null, and getMaterial then
        // throws a NullPointerException.
        InventoryItemConfig itemConfig = ITEM_CONFIG_MAP.get(templateItemConfigType);
        ItemStack item = new ItemStack(itemConfig.getMaterial());
        ItemMeta itemMeta = item.getItemMeta();
        // Zero or negative values leave the item's model data untouched; e.g. 12.0 becomes the
        // float list [12.0].
        if (itemConfig.getCustomModelData() > 0) {
            CustomModelDataComponent component = itemMeta.getCustomModelDataComponent();
            component.setFloats(List.of(itemConfig.getCustomModelData()));
            itemMeta.setCustomModelDataComponent(component);
        }
        itemMeta.displayName(display);
        itemMeta.lore(lore);
        itemMetaConsumer.accept(itemMeta);
        item.setItemMeta(itemMeta);
        return item;
    }

    public static ItemStack getItem(PluginConfigType itemConfigType, Consumer<ItemMeta> itemMetaConsumer, Player playerViewer, Map<String, Component> displayArgs, Map<String, Component> loreArgs) {
        // Uses the registered config with no override.
        return getItem(itemConfigType, null, itemMetaConsumer, playerViewer, displayArgs, loreArgs);
    }

    /**
     * Material and model data come from overrideConfig when given, otherwise from the config
     * registered for the type; the texts always come from the type's keys.
     */
    public static ItemStack getItem(PluginConfigType itemConfigType, InventoryItemConfig overrideConfig, Consumer<ItemMeta> itemMetaConsumer, Player playerViewer, Map<String, Component> displayArgs, Map<String, Component> loreArgs) {
        // The override need not be registered; with a null override the type must be registered,
        // as in getTemplateItem.
        InventoryItemConfig itemConfig = overrideConfig != null ? overrideConfig : ITEM_CONFIG_MAP.get(itemConfigType);
        ItemStack item = new ItemStack(itemConfig.getMaterial());
        ItemMeta itemMeta = item.getItemMeta();

        // E.g. plugin name "enderchest" and id "shop" give "quariria-project.enderchest.inventory.item.shop.title".
        String key = "quariria-project." + itemConfigType.getPlugin().get().getPluginName() + ".inventory.item." + itemConfigType.getId() + ".title";
        itemMeta.displayName(ComponentUtils.translate(key, playerViewer, displayArgs));

        String i18nLore = "quariria-project." + itemConfigType.getPlugin().get().getPluginName() + ".inventory.item." + itemConfigType.getId() + ".lore";
        // Without a lore key the new item has no lore, and loreArgs goes unused.
        if (I18nHelper.isExistingKey(i18nLore)) {
            itemMeta.lore(ComponentUtils.translateList(i18nLore, playerViewer, loreArgs));
        }
        if (itemConfig.getCustomModelData() > 0) {
            CustomModelDataComponent component = itemMeta.getCustomModelDataComponent();
            component.setFloats(List.of(itemConfig.getCustomModelData()));
            itemMeta.setCustomModelDataComponent(component);
        }
        itemMetaConsumer.accept(itemMeta);
        item.setItemMeta(itemMeta);
        return item;
    }
}
