/*
 * Builds a fixed catalogue of tag keys as static final instances, each created once during class
 * initialisation with a name string and a Class token. The type argument T is inferred from the
 * declared field type, and the compiler checks that the Class argument matches it. A field
 * declared NbtConstant<Integer> but built with String.class does not compile. Lombok's @Getter
 * generates getName() and getType(), which are the only ways to read a key from outside.
 */
package fr.quariria.np.core.utils;

import lombok.Getter;

/**
 * Typed key that pairs a tag name with the Java type its value is expected to have, so reads and
 * writes of one key agree on that type.
 */
public class NbtConstant<T> {

    /**
     * These two names lack the NP_ prefix that every other key here carries.
     */
    public static final NbtConstant<String> MMOITEMS_ITEM_ID = new NbtConstant<>("MMOITEMS_ITEM_ID", String.class);
    /**
     * Field order carries no meaning: each constant is built independently, so a new key can go
     * into any blank-line group without changing the others.
     */
    public static final NbtConstant<String> MMOITEMS_TIER = new NbtConstant<>("MMOITEMS_TIER", String.class);

    /**
     * NP_CURRENT_PAGE and NP_PAGE are both Integer, while NP_STATIC_ITEM between them is a Boolean
     * flag; only the name string tells the two page keys apart.
     */
    public static final NbtConstant<Integer> NP_CURRENT_PAGE = new NbtConstant<>("NP_CURRENT_PAGE", Integer.class);
    public static final NbtConstant<Boolean> NP_STATIC_ITEM = new NbtConstant<>("NP_STATIC_ITEM", Boolean.class);
    public static final NbtConstant<Integer> NP_PAGE = new NbtConstant<>("NP_PAGE", Integer.class);

    /**
     * Identifiers in this group are typed String, so an id of any other type has to be turned into
     * text before it is stored under these keys and parsed back after reading.
     */
    public static final NbtConstant<String> NP_BUILDING_ID = new NbtConstant<>("NP_BUILDING_ID", String.class);
    public static final NbtConstant<String> NP_PLAYER_ID = new NbtConstant<>("NP_PLAYER_ID", String.class);
    public static final NbtConstant<Boolean> NP_UPGRADE_BUILDING = new NbtConstant<>("NP_UPGRADE_BUILDING", Boolean.class);
    /**
     * NP_BUILDING_STATUS is a Boolean and so holds exactly two states; a status with more values
     * needs a separate key of another type.
     */
    public static final NbtConstant<Boolean> NP_BUILDING_STATUS = new NbtConstant<>("NP_BUILDING_STATUS", Boolean.class);

    /**
     * The cost is a Double while the levels are Integer, so a reader must ask for the declared
     * type.
     */
    public static final NbtConstant<Double> NP_ENDER_CHEST_UPGRADE_COST = new NbtConstant<>("NP_ENDER_CHEST_UPGRADE_COST", Double.class);
    public static final NbtConstant<Boolean> NP_ENDER_CHEST_UPGRADE = new NbtConstant<>("NP_ENDER_CHEST_UPGRADE", Boolean.class);
    /**
     * The level keys are Integer, unlike the Double cost above, so a reader must not reuse the
     * cost's type when reading a level.
     */
    public static final NbtConstant<Integer> NP_ENDER_CHEST_UPGRADE_LEVEL = new NbtConstant<>("NP_ENDER_CHEST_UPGRADE_LEVEL", Integer.class);
    public static final NbtConstant<Boolean> NP_ENDER_CHEST_UPGRADE_LEVEL_CONSUME = new NbtConstant<>("NP_ENDER_CHEST_UPGRADE_LEVEL_CONSUME", Boolean.class);
    public static final NbtConstant<Integer> NP_ENDER_CHEST_UPGRADE_MMO_LEVEL = new NbtConstant<>("NP_ENDER_CHEST_UPGRADE_MMO_LEVEL", Integer.class);
    public static final NbtConstant<String> NP_ENDER_CHEST_UPGRADE_PERMISSION = new NbtConstant<>("NP_ENDER_CHEST_UPGRADE_PERMISSION", String.class);
    /**
     * NP_ENDER_CHEST_UPGRADE_ITEMS holds one String, so several items have to be packed into that
     * single text value.
     */
    public static final NbtConstant<String> NP_ENDER_CHEST_UPGRADE_ITEMS = new NbtConstant<>("NP_ENDER_CHEST_UPGRADE_ITEMS", String.class);

    public static final NbtConstant<Boolean> NP_MATERIALS_DROP = new NbtConstant<>("NP_MATERIALS_DROP", Boolean.class);
    public static final NbtConstant<Boolean> NP_MATERIALS_ITEM = new NbtConstant<>("NP_MATERIALS_ITEM", Boolean.class);
    public static final NbtConstant<Boolean> NP_MATERIALS_UNKNOW_ITEM = new NbtConstant<>("NP_MATERIALS_UNKNOW_ITEM", Boolean.class);
    public static final NbtConstant<String> NP_MATERIALS_CATEGORY = new NbtConstant<>("NP_MATERIALS_CATEGORY", String.class);

    /**
     * The fuel, add and remove keys are Boolean markers, and only NP_BUILDING_RESOURCE_TYPE in
     * this group carries text.
     */
    public static final NbtConstant<Boolean> NP_BUILDING_FUEL = new NbtConstant<>("NP_BUILDING_FUEL", Boolean.class);
    public static final NbtConstant<Boolean> NP_BUILDING_ADD_RESOURCE = new NbtConstant<>("NP_BUILDING_ADD_RESOURCE", Boolean.class);
    public static final NbtConstant<Boolean> NP_BUILDING_REMOVE_RESOURCE = new NbtConstant<>("NP_BUILDING_REMOVE_RESOURCE", Boolean.class);
    public static final NbtConstant<String> NP_BUILDING_RESOURCE_TYPE = new NbtConstant<>("NP_BUILDING_RESOURCE_TYPE", String.class);

    public static final NbtConstant<Boolean> NP_CAN_IDENTIFY = new NbtConstant<>("NP_CAN_IDENTIFY", Boolean.class);
    public static final NbtConstant<String> NP_ITEM_TYPE = new NbtConstant<>("NP_ITEM_TYPE", String.class);
    public static final NbtConstant<Boolean> NP_UNIDENTIFIED_ITEM = new NbtConstant<>("NP_UNIDENTIFIED_ITEM", Boolean.class);

    public static final NbtConstant<Boolean> NP_PARTY_INVITE = new NbtConstant<>("NP_PARTY_INVITE", Boolean.class);
    public static final NbtConstant<Boolean> NP_PARTY_LIST = new NbtConstant<>("NP_PARTY_LIST", Boolean.class);
    public static final NbtConstant<Boolean> NP_PARTY_LEAVE = new NbtConstant<>("NP_PARTY_LEAVE", Boolean.class);
    public static final NbtConstant<Boolean> NP_PARTY_JOIN = new NbtConstant<>("NP_PARTY_JOIN", Boolean.class);
    /**
     * Among the party keys only NP_PARTY_ID carries a value; every other party key is a Boolean.
     */
    public static final NbtConstant<String> NP_PARTY_ID = new NbtConstant<>("NP_PARTY_ID", String.class);
    public static final NbtConstant<Boolean> NP_PARTY_CREATE = new NbtConstant<>("NP_PARTY_CREATE", Boolean.class);
    public static final NbtConstant<Boolean> NP_PARTY_KICK = new NbtConstant<>("NP_PARTY_KICK", Boolean.class);

    public static final NbtConstant<String> NP_NAVIGATE = new NbtConstant<>("NP_NAVIGATE", String.class);
    public static final NbtConstant<Boolean> NP_MINER_CASE = new NbtConstant<>("NP_MINER_CASE", Boolean.class);
    /**
     * X and Y are separate Integer keys, so a position takes two reads and two writes under these
     * names.
     */
    public static final NbtConstant<Integer> NP_MINER_CASE_X = new NbtConstant<>("NP_MINER_CASE_X", Integer.class);
    public static final NbtConstant<Integer> NP_MINER_CASE_Y = new NbtConstant<>("NP_MINER_CASE_Y", Integer.class);

    public static final NbtConstant<String> NP_MMOINVENTORY_TARGET_UUID = new NbtConstant<>("NP_MMOINVENTORY_TARGET_UUID", String.class);

    public static final NbtConstant<String> NP_ARENA_ACTION = new NbtConstant<>("NP_ARENA_ACTION", String.class);
    public static final NbtConstant<String> NP_ARENA_ID = new NbtConstant<>("NP_ARENA_ID", String.class);
    public static final NbtConstant<String> NP_ARENA_FLAG_NAME = new NbtConstant<>("NP_ARENA_FLAG_NAME", String.class);
    public static final NbtConstant<String> NP_ARENA_REGION_ID = new NbtConstant<>("NP_ARENA_REGION_ID", String.class);
    public static final NbtConstant<String> NP_ARENA_GAME_TEAM_COLOR = new NbtConstant<>("NP_ARENA_GAME_TEAM_COLOR", String.class);
    /**
     * The three arena index keys use Integer.class as their token, so Integer.class.isInstance on
     * a stored Long or Short returns false, even when the number would fit.
     */
    public static final NbtConstant<Integer> NP_ARENA_SPAWN_INDEX = new NbtConstant<>("NP_ARENA_SPAWN_INDEX", Integer.class);
    public static final NbtConstant<Integer> NP_ARENA_WAVE_INDEX = new NbtConstant<>("NP_ARENA_WAVE_INDEX", Integer.class);
    public static final NbtConstant<Integer> NP_ARENA_WAVE_ACTION_INDEX = new NbtConstant<>("NP_ARENA_WAVE_ACTION_INDEX", Integer.class);
    public static final NbtConstant<Boolean> NP_ARENA_GAME_BECOME_SPECTATOR = new NbtConstant<>("NP_ARENA_GAME_BECOME_SPECTATOR", Boolean.class);
    public static final NbtConstant<Boolean> NP_ARENA_GAME_SELECT_KIT = new NbtConstant<>("NP_ARENA_GAME_SELECT_KIT", Boolean.class);
    public static final NbtConstant<Boolean> NP_ARENA_GAME_BACK = new NbtConstant<>("NP_ARENA_GAME_BACK", Boolean.class);

    public static final NbtConstant<String> NP_KIT_ID = new NbtConstant<>("NP_KIT_ID", String.class);
    public static final NbtConstant<String> NP_KIT_ACTION = new NbtConstant<>("NP_KIT_ACTION", String.class);

    public static final NbtConstant<String> NP_MOB_ACTION = new NbtConstant<>("NP_MOB_ACTION", String.class);
    public static final NbtConstant<String> NP_MOB_FIELD = new NbtConstant<>("NP_MOB_FIELD", String.class);
    public static final NbtConstant<String> NP_MOB_ID = new NbtConstant<>("NP_MOB_ID", String.class);
    public static final NbtConstant<String> NP_MOB_TYPE = new NbtConstant<>("NP_MOB_TYPE", String.class);
    public static final NbtConstant<String> NP_MOB_MODEL = new NbtConstant<>("NP_MOB_MODEL", String.class);
    /**
     * NP_MOB_DROP_INDEX is the only Integer among the mob keys; the other five are String.
     */
    public static final NbtConstant<Integer> NP_MOB_DROP_INDEX = new NbtConstant<>("NP_MOB_DROP_INDEX", Integer.class);

    public static final NbtConstant<String> NP_EFFECT_ACTION = new NbtConstant<>("NP_EFFECT_ACTION", String.class);
    public static final NbtConstant<String> NP_EFFECT_FIELD = new NbtConstant<>("NP_EFFECT_FIELD", String.class);
    public static final NbtConstant<String> NP_EFFECT_TYPE = new NbtConstant<>("NP_EFFECT_TYPE", String.class);
    /**
     * As with the mob keys, the index is Integer and the action, field and type keys are String.
     */
    public static final NbtConstant<Integer> NP_EFFECT_INDEX = new NbtConstant<>("NP_EFFECT_INDEX", Integer.class);

    public static final NbtConstant<Boolean> NP_ICON_BACK = new NbtConstant<>("NP_ICON_BACK", Boolean.class);
    public static final NbtConstant<String> NP_LEADERBOARD_ACTION = new NbtConstant<>("NP_LEADERBOARD_ACTION", String.class);
    public static final NbtConstant<Boolean> NP_CHISEL_TOOL = new NbtConstant<>("NP_CHISEL_TOOL", Boolean.class);
    public static final NbtConstant<String> NP_CHISEL_TYPE = new NbtConstant<>("NP_CHISEL_TYPE", String.class);
    /**
     * The chisel group pairs two Boolean markers with one String type key, the same split the
     * ender chest and building groups use.
     */
    public static final NbtConstant<Boolean> NP_CHISEL_SELECT_ITEM = new NbtConstant<>("NP_CHISEL_SELECT_ITEM", Boolean.class);

    /**
     * Each name equals its field name. Keep them equal when adding keys, so that the string and
     * the constant can be found by the same search.
     */
    @Getter
    private final String name;
    /**
     * Generics erase T at runtime, so this Class<T> is the only runtime form of T. For example,
     * type.cast(value) returns a T or throws ClassCastException: Integer.class.cast("3") throws.
     */
    @Getter
    private final Class<T> type;

    /**
     * The constructor is private, so the constants above are the only instances and can be
     * compared by identity.
     */
    private NbtConstant(String name, Class<T> tClass) {
        // Both fields are final and set only here, so a constant's name and type stay fixed from
        // class initialisation onward.
        this.name = name;
        this.type = tClass;
    }
}
