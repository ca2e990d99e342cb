package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.data.GuiConfigData;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.field.MobFieldHandler;
import fr.quariria.np.coliseum.plugin.mob.field.MobFieldType;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobProjectile;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponFields;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponHand;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponRanges;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;

import java.util.Map;
import java.util.Optional;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Item factory for the mob menus. Every item is marked as a static item and tagged with the mob
 * NBT tags the menu listeners read.
 */
public final class MobEditorItems {

    /** Parses {@code &} colour codes in custom names and text values. */
    private static final LegacyComponentSerializer LEGACY_AMPERSAND = LegacyComponentSerializer.legacyAmpersand();

    /**
     * A fresh config is used only for its built-in defaults when the live GUI config has no entry
     * for a button or field.
     */
    private static final GuiConfigData DEFAULT_GUI = new GuiConfigData();

    private MobEditorItems() {
    }

    /**
     * Action button with no name or lore placeholders.
     */
    public static ItemStack getActionButton(MobEditorItemConfigType type, MobAction action, Player viewer) {
        return getActionButton(type, action, viewer, Map.of(), Map.of());
    }

    /**
     * The action is stored by its enum name, so renaming a MobAction constant changes the tag
     * value on newly built items.
     */
    public static ItemStack getActionButton(MobEditorItemConfigType type,
                                            MobAction action,
                                            Player viewer,
                                            Map<String, Component> displayArgs,
                                            Map<String, Component> loreArgs) {
        ItemStack item = InventoryItemConfigManager.getItem(type, iconOf(type), meta -> {}, viewer, displayArgs, loreArgs);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_MOB_ACTION, action.name());
        return item;
    }

    /**
     * A mob field button: the template follows the field type, the {@code value} lore placeholder
     * takes the current display value and {@code default} the default one, with '&' codes and the
     * {@code {weapon-default}} label resolved.
     */
    public static ItemStack getFieldButton(CustomMobData mob, MobField field, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.mob.field." + field.getId() + ".name", viewer);
        // Toggles choose the ON or OFF template from the field's current value. CYCLE has its own
        // template, and every other type, TEXT included, uses TEXT_FIELD.
        MobEditorItemConfigType type = switch (field.getType()) {
            case TOGGLE -> MobFieldHandler.getBoolean(mob, field)
                    ? MobEditorItemConfigType.TOGGLE_ON
                    : MobEditorItemConfigType.TOGGLE_OFF;
            case CYCLE -> MobEditorItemConfigType.CYCLE_FIELD;
            default -> MobEditorItemConfigType.TEXT_FIELD;
        };
        // Toggle lore gets no value placeholder because the ON or OFF template already shows the
        // state. It only gets the default as a translated word.
        Map<String, Component> loreArgs = field.getType() == MobFieldType.TOGGLE
                ? Map.of(
                        "field", fieldName,
                        "default", boolWord(MobFieldHandler.getDefaultBoolean(field), viewer)
                )
                : Map.of(
                        "field", fieldName,
                        "value", valuePreview(field.getType(), MobFieldHandler.getDisplayValue(mob, field), viewer),
                        "default", valuePreview(field.getType(), MobFieldHandler.getDefaultDisplayValue(mob, field), viewer)
                );
        // Only text fields use the per-field icon; the other templates keep their configured icon.
        ItemStack item = type == MobEditorItemConfigType.TEXT_FIELD
                ? InventoryItemConfigManager.getItem(type, fieldIconOf(field), meta -> {}, viewer, Map.of("field", fieldName), loreArgs)
                : InventoryItemConfigManager.getItem(type, meta -> {}, viewer, Map.of("field", fieldName), loreArgs);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_MOB_FIELD, field.name());
        return item;
    }

    /**
     * Only TEXT values have their '&' codes parsed. Other types are shown literally, so an '&' in
     * them appears as typed.
     */
    private static Component valuePreview(MobFieldType type, String rawValue, Player viewer) {
        if (type == MobFieldType.TEXT) {
            // TEXT returns here, before the label replacement, so a text value containing
            // {weapon-default} keeps that literal.
            return LEGACY_AMPERSAND.deserialize(rawValue);
        }
        // The weapon fields' "use weapon default" label ({weapon-default} indirection).
        if (rawValue.contains("{weapon-default}")) {
            // The label is reduced to plain text before being spliced in, so any styling of the
            // translation is dropped.
            String weaponDefault = PlainTextComponentSerializer.plainText().serialize(
                    ComponentUtils.translate("quariria-project.coliseum.mob.weapon.weapon-default", viewer)
            );
            rawValue = rawValue.replace("{weapon-default}", weaponDefault);
        }
        return Component.text(rawValue);
    }

    /** List entry: the mob's type egg, its saved custom name (else the id), and a few stats. */
    public static ItemStack getMobListItem(String mobId, CustomMobData mob, Player viewer) {
        // An entity type without a spawn egg material gets a plain egg.
        ItemStack item = new ItemStack(spawnEggFor(mob.getEntityType()));
        ItemMeta meta = item.getItemMeta();
        // A blank custom name counts as no name, and the entry falls back to the mob id.
        boolean hasCustomName = mob.getCustomName() != null && !mob.getCustomName().isBlank();
        Component displayName = hasCustomName
                ? LEGACY_AMPERSAND.deserialize(mob.getCustomName())
                : Component.text(mobId);
        PlatformUtils.setDisplayName(meta, displayName);
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
                "quariria-project.coliseum.mob.list.item.lore",
                viewer,
                Map.of(
                        "id", Component.text(mobId),
                        "type", Component.text(Utils.formatEnumName(mob.getEntityType().name())),
                        "health", Component.text(mob.getMaxHealth())
                )
        ));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_MOB_ID, mobId);
        return item;
    }

    /** Model picker entry: the model icon with the model id, tagged with that id. */
    public static ItemStack getModelListItem(String modelId, Player viewer) {
        Map<String, Component> args = Map.of("id", Component.text(modelId));
        // The same map serves the name and the lore, so {id} resolves in both.
        ItemStack item = InventoryItemConfigManager.getItem(
                MobEditorItemConfigType.MODEL_ICON, iconOf(MobEditorItemConfigType.MODEL_ICON), meta -> {}, viewer, args, args);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_MOB_MODEL, modelId);
        return item;
    }

    /** Creation-picker entry: one spawn egg per entity type, tagged for the type-selected handler. */
    public static ItemStack getTypeSelectItem(EntityType type, Player viewer) {
        ItemStack item = new ItemStack(spawnEggFor(type));
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.setDisplayName(meta, Component.text(Utils.formatEnumName(type.name())));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // All type entries share the SELECT_TYPE action. The chosen type is read from its own tag.
        NbtUtils.addTag(item, NbtConstant.NP_MOB_ACTION, MobAction.SELECT_TYPE.name());
        NbtUtils.addTag(item, NbtConstant.NP_MOB_TYPE, type.name());
        return item;
    }

    /**
     * One drop entry of the drops list: a clone of the stored item (plain barrier when nothing is
     * stored yet), tagged with its index.
     */
    public static ItemStack getDropListItem(int index, MobDropData drop, Player viewer) {
        // The stored item is cloned so the tags added below go on the copy and not on the stored
        // drop.
        ItemStack item = drop.getItem() != null ? drop.getItem().clone() : emptyDropPlaceholder(viewer);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // The index is the entry's position in the drop list, and clicks are matched back to the
        // drop through this tag.
        NbtUtils.addTag(item, NbtConstant.NP_MOB_DROP_INDEX, index);
        return item;
    }

    /** Drop-chance field button of a drop, with the class default as the default value. */
    public static ItemStack getDropChanceButton(MobDropData drop, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.mob.drop.field-name", viewer);
        Map<String, Component> loreArgs = Map.of(
                "field", fieldName,
                "value", Component.text(drop.getDropChance()),
                "default", Component.text(new MobDropData().getDropChance())
        );
        ItemStack item = InventoryItemConfigManager.getItem(
                MobEditorItemConfigType.TEXT_FIELD,
                NPColiseumPlugin.getGuiConfigData().getDropChanceIcon(),
                meta -> {},
                viewer,
                Map.of("field", fieldName),
                loreArgs
        );
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_MOB_ACTION, MobAction.EDIT_DROP_CHANCE.name());
        return item;
    }

    /** Clickable "Vanilla drops" toggle, with the class default as the default value. */
    public static ItemStack getVanillaDropsToggleButton(CustomMobData mob, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.mob.vanilla-drops.name", viewer);
        MobEditorItemConfigType type = mob.isVanillaDropsEnabled()
                ? MobEditorItemConfigType.TOGGLE_ON
                : MobEditorItemConfigType.TOGGLE_OFF;
        Map<String, Component> loreArgs = Map.of(
                "field", fieldName,
                "default", boolWord(new CustomMobData().isVanillaDropsEnabled(), viewer)
        );
        ItemStack item = InventoryItemConfigManager.getItem(type, meta -> {}, viewer, Map.of("field", fieldName), loreArgs);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_MOB_ACTION, MobAction.TOGGLE_VANILLA_DROPS.name());
        return item;
    }

    /**
     * Header of one weapon hand section: a clone of the held item with the hand name, an
     * empty-hand button for melee hands without an item, or the "no ranged weapon" button for
     * non-ranged hands.
     */
    public static ItemStack getWeaponHandHeader(CustomMobData mob, MobWeaponHand hand, Player viewer) {
        // Any hand other than MAIN is labelled as the off hand.
        String handKey = hand == MobWeaponHand.MAIN ? "main" : "off";
        Component handName = ComponentUtils.translate("quariria-project.coliseum.mob.weapon.hand." + handKey, viewer);
        MobProjectile projectile = MobWeaponFields.resolvedProjectile(mob, hand);
        // A hand only counts as melee when the mob has a ranged weapon at all; otherwise it keeps
        // the "no ranged weapon" button.
        boolean meleeHand = projectile == null
                && MobWeaponFields.hasRangedWeapon(mob)
                && MobWeaponRanges.role(mob, hand) == MobWeaponRanges.Role.MELEE;
        // There are four outcomes in order: an empty melee hand, a held melee item, no projectile
        // (no ranged weapon), and a ranged weapon with its projectile.
        ItemStack held = hand.item(mob);
        ItemStack item;
        // Air counts as an empty hand, the same as null.
        if (meleeHand && (held == null || held.getType().isAir())) {
            item = InventoryItemConfigManager.getItem(
                    MobEditorItemConfigType.EMPTY_HAND, iconOf(MobEditorItemConfigType.EMPTY_HAND),
                    meta -> {}, viewer, Map.of("hand", handName), Map.of());
        } else if (meleeHand) {
            item = held.clone();
            // The amount is set to 1 so the header never shows a stack count.
            item.setAmount(1);
            ItemMeta meta = item.getItemMeta();
            PlatformUtils.setDisplayName(meta, ComponentUtils.translate(
                    "quariria-project.coliseum.mob.weapon.header.title",
                    viewer,
                    Map.of("hand", handName, "weapon", Component.text(Utils.formatEnumName(item.getType().name())))
            ));
            PlatformUtils.setLore(meta, ComponentUtils.translateList(
                    "quariria-project.coliseum.mob.weapon.header.melee-lore", viewer, Map.of()));
            item.setItemMeta(meta);
        } else if (projectile == null) {
            item = InventoryItemConfigManager.getItem(
                    MobEditorItemConfigType.NO_RANGED_WEAPON, iconOf(MobEditorItemConfigType.NO_RANGED_WEAPON),
                    meta -> {}, viewer, Map.of("hand", handName), Map.of());
        } else {
            item = hand.item(mob).clone();
            item.setAmount(1);
            ItemMeta meta = item.getItemMeta();
            PlatformUtils.setDisplayName(meta, ComponentUtils.translate(
                    "quariria-project.coliseum.mob.weapon.header.title",
                    viewer,
                    Map.of("hand", handName, "weapon", Component.text(Utils.formatEnumName(item.getType().name())))
            ));
            PlatformUtils.setLore(meta, ComponentUtils.translateList(
                    "quariria-project.coliseum.mob.weapon.header.lore",
                    viewer,
                    Map.of("projectile", Component.text(Utils.formatEnumName(projectile.name())))
            ));
            item.setItemMeta(meta);
        }
        // Headers get only the static tag and no action, so clicking them triggers nothing.
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        return item;
    }

    /** The admin-configured icon of a button (class default as fallback). */
    private static InventoryItemConfig iconOf(MobEditorItemConfigType type) {
        // The live GUI config wins, and the default config is the fallback. The result can still
        // be null if neither has an entry for the type.
        InventoryItemConfig icon = NPColiseumPlugin.getGuiConfigData().getMobsInventoryItems().get(type);
        return icon != null ? icon : DEFAULT_GUI.getMobsInventoryItems().get(type);
    }

    /** The admin-configured icon of a field button (class default as fallback). */
    private static InventoryItemConfig fieldIconOf(MobField field) {
        InventoryItemConfig icon = NPColiseumPlugin.getGuiConfigData().getFieldIcons().get(field);
        return icon != null ? icon : DEFAULT_GUI.getFieldIcons().get(field);
    }

    private static Component boolWord(boolean value, Player viewer) {
        // The boolean is appended as "true" or "false", so the keys end in ".bool.true" and
        // ".bool.false".
        return ComponentUtils.translate("quariria-project.coliseum.mob.bool." + value, viewer);
    }

    private static ItemStack emptyDropPlaceholder(Player viewer) {
        ItemStack item = new ItemStack(Material.BARRIER);
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate(
                "quariria-project.coliseum.mob.drop.list.item.empty-title", viewer));
        item.setItemMeta(meta);
        return item;
    }

    /** The entity type's spawn egg, or a plain egg for the types without one. */
    public static Material spawnEggFor(EntityType type) {
        // ZOMBIE looks up "ZOMBIE_SPAWN_EGG". When no material matches, matchMaterial returns null
        // and EGG is used.
        return Optional.ofNullable(Material.matchMaterial(type.name() + "_SPAWN_EGG")).orElse(Material.EGG);
    }
}
