/*
 * Static factory for the items in the effect menus. Each builder starts from a configured item or
 * a potion item and sets display text from translations or formatted effect keys. It then writes
 * item tags: NP_STATIC_ITEM on every item, plus an action, field, index or type tag that
 * EffectGuiUtils reads back to route clicks. EffectEditInventory places the action and field
 * buttons, while the list and type-select items carry the index and the type key.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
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

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class EffectEditorItems {

    /**
     * Display duration given to every type-select preview potion, which is always built at
     * amplifier 0.
     */
    private static final int PREVIEW_DURATION_TICKS = 200;

    private EffectEditorItems() {
    }

    public static ItemStack getActionButton(EffectEditorItemConfigType type, EffectAction action, Player viewer) {
        return getActionButton(type, action, viewer, Map.of(), Map.of());
    }

    public static ItemStack getActionButton(
            EffectEditorItemConfigType type,
            EffectAction action,
            Player viewer,
            Map<String, Component> displayArguments,
            Map<String, Component> loreArguments) {
        // The config type picks the configured look, and the two maps fill placeholders in the
        // name and the lore; the meta consumer does nothing.
        ItemStack item = InventoryItemConfigManager.getItem(type, meta -> {}, viewer, displayArguments, loreArguments);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Stored as the enum name, which EffectGuiUtils.isAction compares with action.name().
        NbtUtils.addTag(item, NbtConstant.NP_EFFECT_ACTION, action.name());
        return item;
    }

    /**
     * Builds the clickable button for one effect field.
     * Toggle fields render as TOGGLE_ON/TOGGLE_OFF with the default in the lore;
     * other fields render the per-field icon with the current value and default in the lore.
     */
    public static ItemStack getEffectFieldButton(MobEffectData effect, MobEffectField field, Player viewer) {
        Component name = ComponentUtils.translate(
                "quariria-project.coliseum.effect.effect-field." + field.getId() + ".name", viewer);

        EffectEditorItemConfigType type;
        // A toggle takes its icon from the current boolean value; every field that is not a toggle
        // shares TEXT_FIELD.
        if (field.getType() == MobFieldType.TOGGLE) {
            type = MobEffectFieldHandler.getBoolean(effect, field)
                    ? EffectEditorItemConfigType.TOGGLE_ON
                    : EffectEditorItemConfigType.TOGGLE_OFF;
        } else {
            type = EffectEditorItemConfigType.TEXT_FIELD;
        }

        // Toggles show only the default in the lore, as a translated word; other fields show the
        // current value and the default as display strings. Map.of rejects null values, so those
        // strings must not be null.
        Map<String, Component> loreArgs = field.getType() == MobFieldType.TOGGLE
                ? Map.of(
                        "field", name,
                        "default", boolWord(MobEffectFieldHandler.getDefaultBoolean(field), viewer))
                : Map.of(
                        "field", name,
                        "value", Component.text(MobEffectFieldHandler.getDisplayValue(effect, field)),
                        "default", Component.text(MobEffectFieldHandler.getDefaultDisplayValue(field)));

        // Toggles keep their state icon (lore carries the default).
        ItemStack item;
        if (type == EffectEditorItemConfigType.TEXT_FIELD) {
            // TEXT_FIELD buttons take their icon per field from the GUI config map, so one config
            // type can look different for each field.
            item = InventoryItemConfigManager.getItem(type,
                    NPColiseumPlugin.getGuiConfigData().getEffectFieldIcons().get(field),
                    meta -> {}, viewer, Map.of("field", name), loreArgs);
        } else {
            item = InventoryItemConfigManager.getItem(type, meta -> {}, viewer, Map.of("field", name), loreArgs);
        }
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Read by EffectEditInventory to know which field was clicked.
        NbtUtils.addTag(item, NbtConstant.NP_EFFECT_FIELD, field.name());
        return item;
    }

    public static ItemStack getEffectListItem(int index, MobEffectData effect, Player viewer) {
        // The list item is a real potion built from the effect's own type, amplifier and duration.
        ItemStack item = potionItem(effect.resolveType(), effect.getAmplifier(), effect.getDuration());
        ItemMeta meta = item.getItemMeta();
        // Name and lore are set on the meta copy, which is written back by setItemMeta before the
        // tags are added.
        PlatformUtils.setDisplayName(meta, Component.text(effectDisplayName(effect.resolveType())));
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
                "quariria-project.coliseum.effect.list.item.lore",
                viewer,
                Map.of(
                        "amplifier", Component.text(effect.getAmplifier()),
                        "duration", Component.text(effect.getDuration()),
                        "particles", Component.text(effect.isParticlesVisible()))));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // The index is stored as an int, which EffectGuiUtils.getEffectIndex reads back as an
        // Integer.
        NbtUtils.addTag(item, NbtConstant.NP_EFFECT_INDEX, index);
        return item;
    }

    public static ItemStack getEffectTypeSelectItem(PotionEffectType type, Player viewer) {
        // Previews ignore any stored effect and use amplifier 0 with the fixed preview duration.
        ItemStack item = potionItem(type, 0, PREVIEW_DURATION_TICKS);
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.setDisplayName(meta, Component.text(effectDisplayName(type)));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Shares the SELECT_EFFECT_TYPE action with the selector button of the edit menu; of these
        // items, only this one also carries a type tag, holding the namespaced key string such as
        // minecraft:speed.
        NbtUtils.addTag(item, NbtConstant.NP_EFFECT_ACTION, EffectAction.SELECT_EFFECT_TYPE.name());
        NbtUtils.addTag(item, NbtConstant.NP_EFFECT_TYPE, type.getKey().toString());
        return item;
    }

    /**
     * Builds a plain potion with one custom effect; passing true to addCustomEffect overwrites an
     * existing effect of the same type.
     */
    private static ItemStack potionItem(PotionEffectType type, int amplifier, int duration) {
        ItemStack item = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        meta.addCustomEffect(new PotionEffect(type, duration, amplifier), true);
        // Vanilla tooltip parts are hidden through PlatformUtils before the meta is stored back on
        // the item.
        PlatformUtils.hideVanillaTooltips(meta);
        item.setItemMeta(meta);
        return item;
    }

    private static Component boolWord(boolean value, Player viewer) {
        // Appends true or false to the key, giving one translation per boolean value.
        return ComponentUtils.translate("quariria-project.coliseum.effect.bool." + value, viewer);
    }

    private static String effectDisplayName(PotionEffectType type) {
        // Uses the key path without its namespace, so minecraft:speed becomes speed before
        // Utils.formatEnumName formats it.
        return Utils.formatEnumName(type.getKey().getKey());
    }
}
