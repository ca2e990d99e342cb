/*
 * Maps each item type constant to a Bukkit material and, through static lookups, to per-type
 * behaviour: string keys for attack, entity interact, left and right click, an attack cooldown
 * key, whether melee is disabled, attack damage categories and a parent type. Every lookup is a
 * switch expression that lists all constants with no default branch, so adding a constant fails to
 * compile until each switch handles it. The lookups are independent: none consults getParent, so a
 * child type's values come only from its own case. Passing null to any lookup throws
 * NullPointerException from the switch.
 */
package fr.quariria.np.core.mmoitems.itemtype;

import java.util.List;

import lombok.Getter;

import org.bukkit.Material;

@Getter
public enum ItemTypeEnum {
    SWORD(Material.IRON_SWORD),
    DAGGER(Material.STONE_SWORD),
    SPEAR(Material.TRIDENT),
    HAMMER(Material.IRON_AXE),
    GAUNTLET(Material.IRON_SHOVEL),
    WHIP(Material.LEAD),
    STAFF(Material.DIAMOND_HOE),
    BOW(Material.BOW),
    CROSSBOW(Material.WOODEN_PICKAXE),
    MUSKET(Material.IRON_HORSE_ARMOR),
    LUTE(Material.NAME_TAG),
    CATALYST(Material.PRISMARINE_SHARD),
    OFF_CATALYST(Material.PRISMARINE_CRYSTALS),
    MAIN_CATALYST(Material.PRISMARINE_CRYSTALS),
    ORNAMENT(Material.GOLD_NUGGET),
    ACCESSORY(Material.DIAMOND),
    ARMOR(Material.IRON_CHESTPLATE),
    TOOL(Material.IRON_PICKAXE),
    CONSUMABLE(Material.APPLE),
    MISCELLANEOUS(Material.WATER_BUCKET),
    SKIN(Material.LEATHER),
    GEM_STONE(Material.EMERALD),
    BLOCK(Material.STONE),
    GREATSWORD(Material.DIAMOND_SWORD),
    LONG_SWORD(Material.STONE_SWORD),
    KATANA(Material.IRON_SWORD),
    THRUSTING_SWORD(Material.GOLDEN_SWORD),
    AXE(Material.STONE_AXE),
    GREATAXE(Material.DIAMOND_AXE),
    HALBERD(Material.IRON_AXE),
    LANCE(Material.STICK),
    GREATHAMMER(Material.DIAMOND_AXE),
    GREATSTAFF(Material.DIAMOND_HOE),
    STAVE(Material.IRON_HOE),
    TOME(Material.BOOK),
    TALISMAN(Material.TOTEM_OF_UNDYING),
    WAND(Material.STICK),
    GREATBOW(Material.BOW),
    SHIELD(Material.SHIELD),
    MATERIAL(Material.PAPER),
    RING(Material.DIAMOND),
    AMULET(Material.DIAMOND),
    BRACELET(Material.DIAMOND),
    GLOVES(Material.DIAMOND),
    ARTIFACT(Material.DIAMOND),
    POTION(Material.POTION),
    CROPS(Material.WHEAT),

    ;

    private final Material material;

    ItemTypeEnum(Material material) {
        this.material = material;
    }

    /**
     * Returns "staff" only for STAFF and WAND and null for every other type, so callers must
     * handle a null key.
     */
    public static String getAttackCooldownKey(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case SWORD, DAGGER, SPEAR, HAMMER, GAUNTLET, WHIP, BOW, CROSSBOW, MUSKET, LUTE, CATALYST,
                    OFF_CATALYST, MAIN_CATALYST, ORNAMENT, ACCESSORY, ARMOR, TOOL, CONSUMABLE,
                    MISCELLANEOUS, SKIN, GEM_STONE, BLOCK, GREATSWORD, LONG_SWORD, KATANA,
                    THRUSTING_SWORD, AXE, GREATAXE, HALBERD, LANCE, GREATHAMMER, GREATSTAFF,
                    STAVE, TOME, TALISMAN, GREATBOW, SHIELD, MATERIAL, RING, AMULET, BRACELET,
                    GLOVES, ARTIFACT, POTION, CROPS -> null;
            case STAFF, WAND -> "staff";
        };
    }

    /**
     * Splits weapons into three key families, slashing, piercing and blunt, and returns null for
     * everything else; GREATSTAFF and STAVE fall under blunt while STAFF returns null.
     */
    public static String getOnAttack(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case SWORD, WHIP, GREATSWORD, LONG_SWORD, KATANA, AXE, GREATAXE -> "slashing_attack_effect";
            case DAGGER, SPEAR, THRUSTING_SWORD, LANCE -> "piercing_attack_effect";
            case HAMMER, GAUNTLET, HALBERD, GREATHAMMER, GREATSTAFF, STAVE -> "blunt_attack_effect";
            case STAFF, BOW, CROSSBOW, MUSKET, LUTE, CATALYST, OFF_CATALYST, MAIN_CATALYST, ORNAMENT,
                    ACCESSORY, ARMOR, TOOL, CONSUMABLE, MISCELLANEOUS, SKIN, GEM_STONE, BLOCK,
                    TOME, TALISMAN, WAND, GREATBOW, SHIELD, MATERIAL, RING, AMULET, BRACELET,
                    GLOVES, ARTIFACT, POTION, CROPS -> null;
        };
    }

    /**
     * Non-null only for GAUNTLET and for STAFF and WAND, which share one key.
     */
    public static String getOnEntityInteract(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case SWORD, DAGGER, SPEAR, HAMMER, WHIP, BOW, CROSSBOW, MUSKET, LUTE, CATALYST, OFF_CATALYST,
                    MAIN_CATALYST, ORNAMENT, ACCESSORY, ARMOR, TOOL, CONSUMABLE, MISCELLANEOUS,
                    SKIN, GEM_STONE, BLOCK, GREATSWORD, LONG_SWORD, KATANA, THRUSTING_SWORD, AXE,
                    GREATAXE, HALBERD, LANCE, GREATHAMMER, GREATSTAFF, STAVE, TOME, TALISMAN,
                    GREATBOW, SHIELD, MATERIAL, RING, AMULET, BRACELET, GLOVES, ARTIFACT, POTION, CROPS -> null;
            case GAUNTLET -> "gauntlet_special_attack";
            case STAFF, WAND -> "staff_special_attack";
        };
    }

    /**
     * True for nine types (WHIP, STAFF, BOW, CROSSBOW, MUSKET, LUTE, WAND, GREATBOW and POTION)
     * and false for the rest; unlike the string lookups, this never yields null.
     */
    public static boolean getDisableMeleeAttacks(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case WHIP, STAFF, BOW, CROSSBOW, MUSKET, LUTE, WAND, GREATBOW, POTION -> true;
            case SWORD, DAGGER, SPEAR, HAMMER, GAUNTLET, CATALYST, OFF_CATALYST, MAIN_CATALYST,
                    ORNAMENT, ACCESSORY, ARMOR, TOOL, CONSUMABLE, MISCELLANEOUS, SKIN, GEM_STONE,
                    BLOCK, GREATSWORD, LONG_SWORD, KATANA, THRUSTING_SWORD, AXE, GREATAXE, HALBERD,
                    LANCE, GREATHAMMER, GREATSTAFF, STAVE, TOME, TALISMAN, SHIELD, MATERIAL, RING,
                    AMULET, BRACELET, GLOVES, ARTIFACT, CROPS -> false;
        };
    }

    /**
     * Only CROSSBOW has a right-click key; every other type, BOW and GREATBOW included, returns
     * null.
     */
    public static String getOnRightClick(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case SWORD, DAGGER, SPEAR, HAMMER, GAUNTLET, WHIP, STAFF, BOW, MUSKET, LUTE, CATALYST,
                    OFF_CATALYST, MAIN_CATALYST, ORNAMENT, ACCESSORY, ARMOR, TOOL, CONSUMABLE,
                    MISCELLANEOUS, SKIN, GEM_STONE, BLOCK, GREATSWORD, LONG_SWORD, KATANA,
                    THRUSTING_SWORD, AXE, GREATAXE, HALBERD, LANCE, GREATHAMMER, GREATSTAFF,
                    STAVE, TOME, TALISMAN, WAND, GREATBOW, SHIELD, MATERIAL, RING, AMULET,
                    BRACELET, GLOVES, ARTIFACT, POTION, CROPS -> null;
            case CROSSBOW -> "crossbow_attack";
        };
    }

    /**
     * WHIP has its own key, STAFF and WAND share one, and the rest return null; across all lookups
     * but getParent, STAFF and WAND get identical results.
     */
    public static String getOnLeftClick(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case SWORD, DAGGER, SPEAR, HAMMER, GAUNTLET, BOW, CROSSBOW, MUSKET, LUTE, CATALYST,
                    OFF_CATALYST, MAIN_CATALYST, ORNAMENT, ACCESSORY, ARMOR, TOOL, CONSUMABLE,
                    MISCELLANEOUS, SKIN, GEM_STONE, BLOCK, GREATSWORD, LONG_SWORD, KATANA,
                    THRUSTING_SWORD, AXE, GREATAXE, HALBERD, LANCE, GREATHAMMER, GREATSTAFF,
                    STAVE, TOME, TALISMAN, GREATBOW, SHIELD, MATERIAL, RING, AMULET, BRACELET,
                    GLOVES, ARTIFACT, POTION, CROPS -> null;
            case WHIP -> "whip_attack";
            case STAFF, WAND -> "staff_default";
        };
    }

    /**
     * Returns an immutable List.of that is empty rather than null for types without categories, so
     * callers can iterate without a null check but cannot add to it. Only SWORD, DAGGER, SPEAR,
     * HAMMER and GAUNTLET (WEAPON, PHYSICAL) and BOW (WEAPON, PROJECTILE) get entries; GREATSWORD,
     * for example, returns an empty list although its parent SWORD does not.
     */
    public static List<ItemTypeDamageType> getAttackDamageTypes(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case SWORD, DAGGER, SPEAR, HAMMER, GAUNTLET -> List.of(ItemTypeDamageType.WEAPON, ItemTypeDamageType.PHYSICAL);
            case BOW -> List.of(ItemTypeDamageType.WEAPON, ItemTypeDamageType.PROJECTILE);
            case WHIP, STAFF, CROSSBOW, MUSKET, LUTE, CATALYST, OFF_CATALYST, MAIN_CATALYST, ORNAMENT,
                    ACCESSORY, ARMOR, TOOL, CONSUMABLE, MISCELLANEOUS, SKIN, GEM_STONE, BLOCK,
                    GREATSWORD, LONG_SWORD, KATANA, THRUSTING_SWORD, AXE, GREATAXE, HALBERD,
                    LANCE, GREATHAMMER, GREATSTAFF, STAVE, TOME, TALISMAN, WAND, GREATBOW,
                    SHIELD, MATERIAL, RING, AMULET, BRACELET, GLOVES, ARTIFACT, POTION, CROPS -> List.of();
        };
    }

    /**
     * Builds a one-level hierarchy: every type returned as a parent is itself in the null branch,
     * so following getParent twice from any constant ends at null. For example, KATANA maps to
     * SWORD and SWORD to null; AXE and HALBERD also map to SWORD, not HAMMER.
     */
    public static ItemTypeEnum getParent(ItemTypeEnum itemTypeEnum) {
        return switch (itemTypeEnum) {
            case SWORD, DAGGER, SPEAR, HAMMER, GAUNTLET, WHIP, STAFF, BOW, CROSSBOW, MUSKET, LUTE,
                    CATALYST, OFF_CATALYST, MAIN_CATALYST, ORNAMENT, ACCESSORY, ARMOR, TOOL,
                    CONSUMABLE, MISCELLANEOUS, SKIN, GEM_STONE, BLOCK -> null;
            case GREATSWORD, LONG_SWORD, KATANA, AXE, GREATAXE, HALBERD -> SWORD;
            case THRUSTING_SWORD -> DAGGER;
            case LANCE -> SPEAR;
            case GREATHAMMER, GREATSTAFF, STAVE -> HAMMER;
            case TOME, TALISMAN, SHIELD -> CATALYST;
            case WAND -> STAFF;
            case GREATBOW -> BOW;
            case MATERIAL, CROPS -> MISCELLANEOUS;
            case RING, AMULET, BRACELET, GLOVES, ARTIFACT -> ACCESSORY;
            case POTION -> CONSUMABLE;
        };
    }
}
