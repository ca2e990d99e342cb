/*
 * Defines the fixed set of slots for a custom equipment inventory. Each constant pairs a
 * resource-pack texture with a type label, a slot index and optional item restrictions. The models
 * are built through chained setters when the class initialises, and then the constructor adds a
 * French name and lore looked up by the constant's name. Every caller that reads a constant gets
 * the same model object, so a change made through one caller is seen by all the others. Thirteen
 * constants use distinct slots from 10 to 43, while FILL uses -1.
 */
package fr.quariria.np.core.mmoinventory.items.model;

import fr.quariria.np.core.utils.CustomItemResourcePack;
import fr.quariria.np.core.utils.I18nHelper;

import java.util.List;
import java.util.Locale;

import lombok.Getter;

import org.bukkit.Material;

/**
 * Each constant owns one mutable ItemsDataModel; the constructor fills in its name and lore when
 * the enum is first loaded.
 */
@Getter
public enum ItemDataEnum {
    /**
     * Helmet, chestplate, leggings and boots sit in slots 13, 22, 31 and 40, nine apart each, and
     * set no restrictions, unlike the accessory constants further down.
     */
    HELMET(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_HELMET)
            .setType("helmet")
            .setSlot(13)),
    CHESTPLATE(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_CHESTPLATE)
            .setType("chestplate")
            .setSlot(22)),
    LEGGINGS(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_LEGGINGS)
            .setType("leggings")
            .setSlot(31)),
    BOOTS(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_BOOT)
            .setType("boots")
            .setSlot(40)),
    /**
     * The off hand reuses the weapon texture and, like the armour pieces, sets no restrictions.
     */
    OFF_HAND(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_WEAPON)
            .setType("off_hand")
            .setSlot(21)),
    /**
     * Both rings share the texture and the restriction, so only the slot tells them apart.
     */
    LEFT_RING(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_RING)
            .setType("accessory")
            .setSlot(43)
            .setRestrictions(List.of(new ItemRestrictionModel()
                    .setRoot("mmoitemstype")
                    .setType("RING")))),
    RIGHT_RING(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_RING)
            .setType("accessory")
            .setSlot(34)
            .setRestrictions(List.of(new ItemRestrictionModel()
                    .setRoot("mmoitemstype")
                    .setType("RING")))),
    /**
     * Amulet, bracelet and gloves all use the accessory type and differ only in slot, texture and
     * the mmoitemstype value their single restriction requires.
     */
    AMULET(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_AMULET)
            .setType("accessory")
            .setSlot(16)
            .setRestrictions(List.of(new ItemRestrictionModel()
                    .setRoot("mmoitemstype")
                    .setType("AMULET")))),
    BRACELET(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_BRACELET)
            .setType("accessory")
            .setSlot(25)
            .setRestrictions(List.of(new ItemRestrictionModel()
                    .setRoot("mmoitemstype")
                    .setType("BRACELET")))),
    GLOVES(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_GLOVES)
            .setType("accessory")
            .setSlot(10)
            .setRestrictions(List.of(new ItemRestrictionModel()
                    .setRoot("mmoitemstype")
                    .setType("GLOVES")))),
    /**
     * Artifact slots add a second restriction, rendered as unique{enabled=true}, on top of the
     * ARTIFACT type check.
     */
    ARTIFACT_1(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_ARTIFACT)
            .setType("accessory")
            .setSlot(19)
            .setRestrictions(List.of(
                    new ItemRestrictionModel()
                            .setRoot("mmoitemstype")
                            .setType("ARTIFACT"),
                    new ItemRestrictionModel()
                            .setRoot("unique")
                            .setEnabled(true)))),
    /**
     * The three artifact slots are 19, 28 and 37, again nine apart. Adding a fourth artifact means
     * another constant with its own slot that no other constant uses.
     */
    ARTIFACT_2(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_ARTIFACT)
            .setType("accessory")
            .setSlot(28)
            .setRestrictions(List.of(
                    new ItemRestrictionModel()
                            .setRoot("mmoitemstype")
                            .setType("ARTIFACT"),
                    new ItemRestrictionModel()
                            .setRoot("unique")
                            .setEnabled(true)))),
    ARTIFACT_3(new ItemsDataModel(CustomItemResourcePack.MMOINVENTORY_ARTIFACT)
            .setType("accessory")
            .setSlot(37)
            .setRestrictions(List.of(
                    new ItemRestrictionModel()
                            .setRoot("mmoitemstype")
                            .setType("ARTIFACT"),
                    new ItemRestrictionModel()
                            .setRoot("unique")
                            .setEnabled(true)))),
    /**
     * FILL passes no resource pack entry, so custom-model-data stays null and the material must be
     * set here.
     */
    FILL(new ItemsDataModel(null)
            .setMaterial(Material.LIGHT_GRAY_STAINED_GLASS_PANE)
            .setType("fill")
            .setSlot(-1)),
    /**
     * The semicolon closes the constant list. Constants are built in declaration order during
     * class initialisation, so an exception from the translation lookups in the constructor stops
     * the whole enum from loading.
     */
    ;

    private final ItemsDataModel itemsDataModel;

    ItemDataEnum(final ItemsDataModel itemsDataModel) {
        this.itemsDataModel = itemsDataModel;
        // Key comes from the lowercased constant name, e.g. LEFT_RING gives
        // "mmoproject.generate.mmoinventory.item.left_ring.name". The text is always French.
        this.itemsDataModel.setName(I18nHelper.translate("mmoproject.generate.mmoinventory.item." + this.name().toLowerCase(Locale.ROOT) + ".name", Locale.FRENCH));
        // Lore uses the same key stem as the name but ends in ".description" instead of ".name",
        // e.g. "mmoproject.generate.mmoinventory.item.fill.description" for FILL.
        this.itemsDataModel.setLore(I18nHelper.translateMultiline("mmoproject.generate.mmoinventory.item." + this.name().toLowerCase(Locale.ROOT) + ".description", Locale.FRENCH));
    }


}
