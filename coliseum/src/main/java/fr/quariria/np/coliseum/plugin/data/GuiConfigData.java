/*
 * Keeps the default item look for each coliseum GUI element. There is one map per screen or field
 * family, keyed by an enum constant or, for region flags, by a flag name string. Each value is an
 * InventoryItemConfig whose material is set when the object is built. Every map copies an
 * immutable Map.ofEntries result into a LinkedHashMap, so each new instance gets its own editable
 * maps. Lombok adds a getter and a chained setter per field, so callers can look up one element's
 * config or replace a whole map. Apart from field initialisation, no logic runs here.
 */
package fr.quariria.np.coliseum.plugin.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaAvailability;
import fr.quariria.np.coliseum.plugin.arena.game.ArenaGameItemConfigType;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaEditorItemConfigType;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaField;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectEditorItemConfigType;
import fr.quariria.np.coliseum.plugin.icon.inventory.IconItemConfigType;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitEditorItemConfigType;
import fr.quariria.np.coliseum.plugin.leaderboard.ColiseumStat;
import fr.quariria.np.coliseum.plugin.leaderboard.inventory.LeaderboardItemConfigType;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectField;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEditorItemConfigType;
import fr.quariria.np.core.utils.YamlComment;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

/**
 * With Accessors(chain = true), each generated setter returns this GuiConfigData instead of void,
 * so calls such as setDropChanceIcon(a).setStatIcons(b) can be chained. Getter and Setter cover
 * every private field below, and no property is computed. The setters take the declared field
 * type, so a replacement map must be a LinkedHashMap, not just any Map. Nothing in this class
 * merges a replacement with the defaults. A map set with fewer keys simply lacks the missing ones,
 * and get on such a key returns null.
 */
@Accessors(chain = true)
@Getter
@Setter
public class GuiConfigData extends AbstractModuleData<Integer> {

    /**
     * Maps each mob editor element to its item config. Map.ofEntries throws
     * IllegalArgumentException on a repeated key and NullPointerException on a null key or value.
     * A slip while adding an entry therefore fails as soon as GuiConfigData is constructed, not at
     * lookup time. Values may repeat: BARRIER backs DELETE_MOB, NO_RANGED_WEAPON, CLEAR_MOUNT,
     * CLEAR_MODEL and DELETE_DROP. Each is still its own InventoryItemConfig object, so editing
     * one leaves the others as they were. Map.ofEntries defines no iteration order, so the written
     * order of entries does not set the order of the copied LinkedHashMap.
     */
    @YamlComment({
            "Customize items used by the Mob Editor GUI",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<MobEditorItemConfigType, InventoryItemConfig> mobsInventoryItems =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(MobEditorItemConfigType.CREATE_MOB,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(MobEditorItemConfigType.DELETE_MOB,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(MobEditorItemConfigType.RENAME_MOB,
                    new InventoryItemConfig().setMaterial(Material.NAME_TAG)),
            Map.entry(MobEditorItemConfigType.BACK,
                    new InventoryItemConfig().setMaterial(Material.ARROW)),
            Map.entry(MobEditorItemConfigType.CATEGORY_IDENTITY,
                    new InventoryItemConfig().setMaterial(Material.PLAYER_HEAD)),
            Map.entry(MobEditorItemConfigType.CATEGORY_STATS,
                    new InventoryItemConfig().setMaterial(Material.IRON_SWORD)),
            Map.entry(MobEditorItemConfigType.CATEGORY_EQUIPMENT,
                    new InventoryItemConfig().setMaterial(Material.IRON_CHESTPLATE)),
            Map.entry(MobEditorItemConfigType.CATEGORY_EFFECTS,
                    new InventoryItemConfig().setMaterial(Material.POTION)),
            Map.entry(MobEditorItemConfigType.CATEGORY_DROPS,
                    new InventoryItemConfig().setMaterial(Material.CHEST)),
            Map.entry(MobEditorItemConfigType.CATEGORY_SPECIFIC,
                    new InventoryItemConfig().setMaterial(Material.CRAFTING_TABLE)),
            Map.entry(MobEditorItemConfigType.CATEGORY_GROUND_EFFECTS,
                    new InventoryItemConfig().setMaterial(Material.LINGERING_POTION)),
            Map.entry(MobEditorItemConfigType.CATEGORY_WEAPONS,
                    new InventoryItemConfig().setMaterial(Material.CROSSBOW)),
            Map.entry(MobEditorItemConfigType.WEAPON_EFFECTS,
                    new InventoryItemConfig().setMaterial(Material.BREWING_STAND)),
            Map.entry(MobEditorItemConfigType.WEAPON_GROUND_EFFECTS,
                    new InventoryItemConfig().setMaterial(Material.LINGERING_POTION)),
            Map.entry(MobEditorItemConfigType.NO_RANGED_WEAPON,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(MobEditorItemConfigType.EMPTY_HAND,
                    new InventoryItemConfig().setMaterial(Material.LEATHER)),
            Map.entry(MobEditorItemConfigType.MOB_TYPE_SELECTOR,
                    new InventoryItemConfig().setMaterial(Material.SPAWNER)),
            Map.entry(MobEditorItemConfigType.MOUNT_SELECTOR,
                    new InventoryItemConfig().setMaterial(Material.SADDLE)),
            Map.entry(MobEditorItemConfigType.CLEAR_MOUNT,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(MobEditorItemConfigType.MODEL_SELECTOR,
                    new InventoryItemConfig().setMaterial(Material.ARMOR_STAND)),
            Map.entry(MobEditorItemConfigType.CLEAR_MODEL,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(MobEditorItemConfigType.MODEL_ICON,
                    new InventoryItemConfig().setMaterial(Material.ITEM_FRAME)),
            Map.entry(MobEditorItemConfigType.ADD_DROP,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(MobEditorItemConfigType.DELETE_DROP,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(MobEditorItemConfigType.TEXT_FIELD,
                    new InventoryItemConfig().setMaterial(Material.PAPER)),
            Map.entry(MobEditorItemConfigType.TOGGLE_ON,
                    new InventoryItemConfig().setMaterial(Material.LIME_DYE)),
            Map.entry(MobEditorItemConfigType.TOGGLE_OFF,
                    new InventoryItemConfig().setMaterial(Material.GRAY_DYE)),
            Map.entry(MobEditorItemConfigType.CYCLE_FIELD,
                    new InventoryItemConfig().setMaterial(Material.COMPASS))
    ));

    /**
     * Keyed by MobField, one config per stat or text field. The MAIN_ and OFF_ weapon fields come
     * in parallel pairs with the same material. For example, MAIN_WEAPON_COOLDOWN and
     * OFF_WEAPON_COOLDOWN are both CLOCK, and MAIN_WEAPON_CHARGE and OFF_WEAPON_CHARGE are both
     * STRING. These are still separate objects, so either side can be restyled alone. Nothing here
     * checks that every MobField constant has an entry, and a constant left out gets null from
     * get. Map.ofEntries takes any number of entries, whereas Map.of stops at ten pairs, which
     * this list far exceeds.
     */
    @YamlComment({
            "Customize the icon shown for each individual mob stat/text field",
            "Only applies to text/number fields - toggles and cycles keep the shared icons above"
    })
    private LinkedHashMap<MobField, InventoryItemConfig> fieldIcons =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(MobField.CUSTOM_NAME,                 new InventoryItemConfig().setMaterial(Material.NAME_TAG)),
            Map.entry(MobField.SCALE,                       new InventoryItemConfig().setMaterial(Material.ARMOR_STAND)),
            Map.entry(MobField.BOSS_BAR_RANGE,              new InventoryItemConfig().setMaterial(Material.SPYGLASS)),
            Map.entry(MobField.MAX_HEALTH,                  new InventoryItemConfig().setMaterial(Material.GOLDEN_APPLE)),
            Map.entry(MobField.KILL_POINTS,                 new InventoryItemConfig().setMaterial(Material.DIAMOND)),
            Map.entry(MobField.EXPERIENCE_DROP,             new InventoryItemConfig().setMaterial(Material.EXPERIENCE_BOTTLE)),
            Map.entry(MobField.ATTACK_DAMAGE,               new InventoryItemConfig().setMaterial(Material.IRON_SWORD)),
            Map.entry(MobField.ATTACK_SPEED,                new InventoryItemConfig().setMaterial(Material.FEATHER)),
            Map.entry(MobField.MOVEMENT_SPEED,              new InventoryItemConfig().setMaterial(Material.SUGAR)),
            Map.entry(MobField.ARMOR,                       new InventoryItemConfig().setMaterial(Material.SHIELD)),
            Map.entry(MobField.ARMOR_TOUGHNESS,             new InventoryItemConfig().setMaterial(Material.DIAMOND_CHESTPLATE)),
            Map.entry(MobField.KNOCKBACK_RESISTANCE,        new InventoryItemConfig().setMaterial(Material.ANVIL)),
            Map.entry(MobField.ATTACK_KNOCKBACK,            new InventoryItemConfig().setMaterial(Material.PISTON)),
            Map.entry(MobField.FOLLOW_RANGE,                new InventoryItemConfig().setMaterial(Material.ENDER_EYE)),
            Map.entry(MobField.FALL_DAMAGE_MULTIPLIER,      new InventoryItemConfig().setMaterial(Material.ELYTRA)),
            Map.entry(MobField.STEP_HEIGHT,                 new InventoryItemConfig().setMaterial(Material.LADDER)),
            Map.entry(MobField.GRAVITY,                     new InventoryItemConfig().setMaterial(Material.DRAGON_BREATH)),
            Map.entry(MobField.JUMP_STRENGTH,               new InventoryItemConfig().setMaterial(Material.RABBIT_FOOT)),
            Map.entry(MobField.SAFE_FALL_DISTANCE,          new InventoryItemConfig().setMaterial(Material.HAY_BLOCK)),
            Map.entry(MobField.BURNING_TIME,                new InventoryItemConfig().setMaterial(Material.BLAZE_POWDER)),
            Map.entry(MobField.EXPLOSION_KNOCKBACK_RESISTANCE, new InventoryItemConfig().setMaterial(Material.OBSIDIAN)),
            Map.entry(MobField.SNEAKING_SPEED,              new InventoryItemConfig().setMaterial(Material.LEATHER_BOOTS)),
            Map.entry(MobField.SPAWN_REINFORCEMENTS,        new InventoryItemConfig().setMaterial(Material.ZOMBIE_HEAD)),
            Map.entry(MobField.HELMET_DROP_CHANCE,          new InventoryItemConfig().setMaterial(Material.IRON_HELMET)),
            Map.entry(MobField.CHESTPLATE_DROP_CHANCE,      new InventoryItemConfig().setMaterial(Material.IRON_CHESTPLATE)),
            Map.entry(MobField.LEGGINGS_DROP_CHANCE,        new InventoryItemConfig().setMaterial(Material.IRON_LEGGINGS)),
            Map.entry(MobField.BOOTS_DROP_CHANCE,           new InventoryItemConfig().setMaterial(Material.IRON_BOOTS)),
            Map.entry(MobField.MAIN_HAND_DROP_CHANCE,       new InventoryItemConfig().setMaterial(Material.DIAMOND_SWORD)),
            Map.entry(MobField.OFF_HAND_DROP_CHANCE,        new InventoryItemConfig().setMaterial(Material.TOTEM_OF_UNDYING)),
            Map.entry(MobField.SLIME_SIZE,                  new InventoryItemConfig().setMaterial(Material.SLIME_BALL)),
            Map.entry(MobField.PHANTOM_SIZE,                new InventoryItemConfig().setMaterial(Material.PHANTOM_MEMBRANE)),
            Map.entry(MobField.CREEPER_EXPLOSION_RADIUS,    new InventoryItemConfig().setMaterial(Material.TNT)),
            Map.entry(MobField.CREEPER_FUSE_TICKS,          new InventoryItemConfig().setMaterial(Material.REDSTONE)),
            Map.entry(MobField.GHAST_FIREBALL_POWER,            new InventoryItemConfig().setMaterial(Material.FIRE_CHARGE)),
            Map.entry(MobField.WITHER_INVULNERABILITY_TICKS,    new InventoryItemConfig().setMaterial(Material.NETHER_STAR)),
            Map.entry(MobField.MAIN_WEAPON_CHARGE,              new InventoryItemConfig().setMaterial(Material.STRING)),
            Map.entry(MobField.MAIN_WEAPON_INACCURACY,          new InventoryItemConfig().setMaterial(Material.TARGET)),
            Map.entry(MobField.OFF_WEAPON_CHARGE,               new InventoryItemConfig().setMaterial(Material.STRING)),
            Map.entry(MobField.OFF_WEAPON_INACCURACY,           new InventoryItemConfig().setMaterial(Material.TARGET)),
            Map.entry(MobField.MAIN_WEAPON_COOLDOWN,            new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry(MobField.MAIN_WEAPON_VELOCITY,            new InventoryItemConfig().setMaterial(Material.FEATHER)),
            Map.entry(MobField.MAIN_WEAPON_PROJECTILE_DAMAGE,   new InventoryItemConfig().setMaterial(Material.POINTED_DRIPSTONE)),
            Map.entry(MobField.MAIN_WEAPON_EXPLOSION_DAMAGE,    new InventoryItemConfig().setMaterial(Material.TNT)),
            Map.entry(MobField.MAIN_WEAPON_EXPLOSION_RADIUS,    new InventoryItemConfig().setMaterial(Material.TNT_MINECART)),
            Map.entry(MobField.OFF_WEAPON_COOLDOWN,             new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry(MobField.OFF_WEAPON_VELOCITY,             new InventoryItemConfig().setMaterial(Material.FEATHER)),
            Map.entry(MobField.OFF_WEAPON_PROJECTILE_DAMAGE,    new InventoryItemConfig().setMaterial(Material.POINTED_DRIPSTONE)),
            Map.entry(MobField.OFF_WEAPON_EXPLOSION_DAMAGE,     new InventoryItemConfig().setMaterial(Material.TNT)),
            Map.entry(MobField.OFF_WEAPON_EXPLOSION_RADIUS,     new InventoryItemConfig().setMaterial(Material.TNT_MINECART)),
            Map.entry(MobField.MAIN_WEAPON_MIN_RANGE,           new InventoryItemConfig().setMaterial(Material.LEAD)),
            Map.entry(MobField.MAIN_WEAPON_MAX_RANGE,           new InventoryItemConfig().setMaterial(Material.SPYGLASS)),
            Map.entry(MobField.OFF_WEAPON_MIN_RANGE,            new InventoryItemConfig().setMaterial(Material.LEAD)),
            Map.entry(MobField.OFF_WEAPON_MAX_RANGE,            new InventoryItemConfig().setMaterial(Material.SPYGLASS)),
            Map.entry(MobField.MAIN_WEAPON_PULL_STRENGTH,       new InventoryItemConfig().setMaterial(Material.FISHING_ROD)),
            Map.entry(MobField.OFF_WEAPON_PULL_STRENGTH,        new InventoryItemConfig().setMaterial(Material.FISHING_ROD)),
            Map.entry(MobField.GROUND_CLOUD_RADIUS,             new InventoryItemConfig().setMaterial(Material.SPYGLASS)),
            Map.entry(MobField.GROUND_CLOUD_DURATION,           new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry(MobField.MAIN_WEAPON_CLOUD_RADIUS,        new InventoryItemConfig().setMaterial(Material.SPYGLASS)),
            Map.entry(MobField.MAIN_WEAPON_CLOUD_DURATION,      new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry(MobField.OFF_WEAPON_CLOUD_RADIUS,         new InventoryItemConfig().setMaterial(Material.SPYGLASS)),
            Map.entry(MobField.OFF_WEAPON_CLOUD_DURATION,       new InventoryItemConfig().setMaterial(Material.CLOCK))
    ));

    /**
     * Keyed by MobEffectField, with one entry for AMPLIFIER (GLOWSTONE_DUST) and one for DURATION
     * (CLOCK). The CLOCK object here is not the one used by the mob duration fields in fieldIcons,
     * so changing either leaves the other as it is. Even with two entries, the map follows the
     * same copy into a LinkedHashMap as the larger maps. That keeps its field type and setter in
     * line with the rest, and a caller can add or replace entries on the returned map.
     */
    @YamlComment("Customize the icon shown for each individual potion effect field (amplifier/duration)")
    private LinkedHashMap<MobEffectField, InventoryItemConfig> effectFieldIcons =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(MobEffectField.AMPLIFIER, new InventoryItemConfig().setMaterial(Material.GLOWSTONE_DUST)),
            Map.entry(MobEffectField.DURATION,  new InventoryItemConfig().setMaterial(Material.CLOCK))
    ));

    /**
     * A single config rather than a map, because there is just one drop chance icon to hold,
     * defaulting to GOLD_NUGGET. setDropChanceIcon swaps in a different object. The Lombok getter
     * returns the stored reference itself, so calling setMaterial on what getDropChanceIcon
     * returns changes the icon in place for every later reader of this GuiConfigData.
     */
    @YamlComment("Customize the icon shown for a drop's chance field")
    private InventoryItemConfig dropChanceIcon = new InventoryItemConfig().setMaterial(Material.GOLD_NUGGET);

    /**
     * Holds the arena editor elements, keyed by ArenaEditorItemConfigType. EMERALD marks each
     * create or add entry (CREATE_ARENA, ADD_SPAWN_POINT, ADD_WAVE, ADD_WAVE_ACTION). BARRIER
     * marks each matching delete entry, the same pattern as the mob editor map. REGION_FLAG_ICON
     * is the generic flag item, and the YamlComment on regionFlagIcons names it as the fallback
     * for flags not listed there. TEXT_FIELD, TOGGLE_ON, TOGGLE_OFF and CYCLE_FIELD repeat the mob
     * editor materials. They sit under a different enum and in a different map, though, so the two
     * editors can be restyled apart.
     */
    @YamlComment({
            "Customize items used by the Arena Editor GUI",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<ArenaEditorItemConfigType, InventoryItemConfig> arenaInventoryItems =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(ArenaEditorItemConfigType.CREATE_ARENA,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(ArenaEditorItemConfigType.DELETE_ARENA,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(ArenaEditorItemConfigType.RENAME_ARENA,
                    new InventoryItemConfig().setMaterial(Material.NAME_TAG)),
            Map.entry(ArenaEditorItemConfigType.ARENA_ICON,
                    new InventoryItemConfig().setMaterial(Material.BEACON)),
            Map.entry(ArenaEditorItemConfigType.BACK,
                    new InventoryItemConfig().setMaterial(Material.ARROW)),
            Map.entry(ArenaEditorItemConfigType.CATEGORY_SETTINGS,
                    new InventoryItemConfig().setMaterial(Material.PLAYER_HEAD)),
            Map.entry(ArenaEditorItemConfigType.CATEGORY_LOBBY,
                    new InventoryItemConfig().setMaterial(Material.RED_BED)),
            Map.entry(ArenaEditorItemConfigType.CATEGORY_REGION,
                    new InventoryItemConfig().setMaterial(Material.MAP)),
            Map.entry(ArenaEditorItemConfigType.CATEGORY_SPAWN_POINTS,
                    new InventoryItemConfig().setMaterial(Material.RESPAWN_ANCHOR)),
            Map.entry(ArenaEditorItemConfigType.CATEGORY_WAVES,
                    new InventoryItemConfig().setMaterial(Material.TNT)),
            Map.entry(ArenaEditorItemConfigType.CATEGORY_KITS,
                    new InventoryItemConfig().setMaterial(Material.CHEST)),
            Map.entry(ArenaEditorItemConfigType.ARENA_KIT_ICON,
                    new InventoryItemConfig().setMaterial(Material.LEATHER_CHESTPLATE)),
            Map.entry(ArenaEditorItemConfigType.ARENA_KIT_AVAILABLE,
                    new InventoryItemConfig().setMaterial(Material.LIME_WOOL)),
            Map.entry(ArenaEditorItemConfigType.ARENA_KIT_UNAVAILABLE,
                    new InventoryItemConfig().setMaterial(Material.RED_WOOL)),
            Map.entry(ArenaEditorItemConfigType.ADD_SPAWN_POINT,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(ArenaEditorItemConfigType.DELETE_SPAWN_POINT,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(ArenaEditorItemConfigType.SPAWN_POINT_ICON,
                    new InventoryItemConfig().setMaterial(Material.RESPAWN_ANCHOR)),
            Map.entry(ArenaEditorItemConfigType.WAVE_ICON,
                    new InventoryItemConfig().setMaterial(Material.BELL)),
            Map.entry(ArenaEditorItemConfigType.ADD_WAVE,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(ArenaEditorItemConfigType.DELETE_WAVE,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(ArenaEditorItemConfigType.WAVE_ACTION_ICON,
                    new InventoryItemConfig().setMaterial(Material.COMMAND_BLOCK)),
            Map.entry(ArenaEditorItemConfigType.ADD_WAVE_ACTION,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(ArenaEditorItemConfigType.DELETE_WAVE_ACTION,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(ArenaEditorItemConfigType.SELECT_WAVE_ACTION_MOB,
                    new InventoryItemConfig().setMaterial(Material.ZOMBIE_SPAWN_EGG)),
            Map.entry(ArenaEditorItemConfigType.SET_LOCATION,
                    new InventoryItemConfig().setMaterial(Material.COMPASS)),
            Map.entry(ArenaEditorItemConfigType.RETURN_POINT,
                    new InventoryItemConfig().setMaterial(Material.LODESTONE)),
            Map.entry(ArenaEditorItemConfigType.OPEN_FLAGS,
                    new InventoryItemConfig().setMaterial(Material.WRITABLE_BOOK)),
            Map.entry(ArenaEditorItemConfigType.REGION_FLAG_ICON,
                    new InventoryItemConfig().setMaterial(Material.NAME_TAG)),
            Map.entry(ArenaEditorItemConfigType.REGION_ICON,
                    new InventoryItemConfig().setMaterial(Material.MAP)),
            Map.entry(ArenaEditorItemConfigType.SELECT_REGION,
                    new InventoryItemConfig().setMaterial(Material.FILLED_MAP)),
            Map.entry(ArenaEditorItemConfigType.TEXT_FIELD,
                    new InventoryItemConfig().setMaterial(Material.PAPER)),
            Map.entry(ArenaEditorItemConfigType.TOGGLE_ON,
                    new InventoryItemConfig().setMaterial(Material.LIME_DYE)),
            Map.entry(ArenaEditorItemConfigType.TOGGLE_OFF,
                    new InventoryItemConfig().setMaterial(Material.GRAY_DYE)),
            Map.entry(ArenaEditorItemConfigType.CYCLE_FIELD,
                    new InventoryItemConfig().setMaterial(Material.COMPASS))
    ));

    /**
     * Keyed by ArenaField, one icon per arena setting. A lookup such as
     * getArenaFieldIcons().get(ArenaField.LIVES) yields the config holding TOTEM_OF_UNDYING.
     * get(ArenaField.NAME) yields NAME_TAG. MIN_READY_PLAYERS_PER_TEAM uses LIME_DYE, the same
     * material as TOGGLE_ON in arenaInventoryItems. They are separate objects, so changing the
     * toggle look does not change this setting's icon. Any ArenaField constant without an entry
     * here returns null from get.
     */
    @YamlComment("Customize the icon shown for each individual arena setting field")
    private LinkedHashMap<ArenaField, InventoryItemConfig> arenaFieldIcons =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(ArenaField.NAME,                      new InventoryItemConfig().setMaterial(Material.NAME_TAG)),
            Map.entry(ArenaField.MIN_TEAMS,                 new InventoryItemConfig().setMaterial(Material.WHITE_BANNER)),
            Map.entry(ArenaField.MAX_TEAMS,                 new InventoryItemConfig().setMaterial(Material.BLUE_BANNER)),
            Map.entry(ArenaField.MAX_PLAYERS_PER_TEAM,      new InventoryItemConfig().setMaterial(Material.PLAYER_HEAD)),
            Map.entry(ArenaField.MIN_READY_PLAYERS_PER_TEAM, new InventoryItemConfig().setMaterial(Material.LIME_DYE)),
            Map.entry(ArenaField.OPEN_INTERVAL_MINUTES,     new InventoryItemConfig().setMaterial(Material.REPEATER)),
            Map.entry(ArenaField.OPEN_DURATION_MINUTES,     new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry(ArenaField.START_WAIT_SECONDS,        new InventoryItemConfig().setMaterial(Material.SAND)),
            Map.entry(ArenaField.PRE_WAVE_COOLDOWN_SECONDS, new InventoryItemConfig().setMaterial(Material.ICE)),
            Map.entry(ArenaField.RESPAWN_DELAY_SECONDS,     new InventoryItemConfig().setMaterial(Material.RECOVERY_COMPASS)),
            Map.entry(ArenaField.LIVES,                     new InventoryItemConfig().setMaterial(Material.TOTEM_OF_UNDYING))
    ));

    /**
     * Keyed by ArenaAvailability, with red dye for CLOSED, lime dye for OPEN and yellow dye for
     * TEMPORARY. The YamlComment names these as the looks for the availability cycle button. A
     * lookup uses the enum constant directly, so renaming a constant in the enum also changes the
     * key that must appear in any stored copy. Any ArenaAvailability constant without an entry
     * here returns null from get.
     */
    @YamlComment("Customize the icon shown for each arena availability state on the availability cycle button")
    private LinkedHashMap<ArenaAvailability, InventoryItemConfig> availabilityIcons =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(ArenaAvailability.CLOSED,    new InventoryItemConfig().setMaterial(Material.RED_DYE)),
            Map.entry(ArenaAvailability.OPEN,      new InventoryItemConfig().setMaterial(Material.LIME_DYE)),
            Map.entry(ArenaAvailability.TEMPORARY, new InventoryItemConfig().setMaterial(Material.YELLOW_DYE))
    ));

    /**
     * Keyed by flag name strings, not an enum, so lookups compare text exactly. "pvp" finds the
     * DIAMOND_SWORD config, while "PVP" or " pvp" find nothing. Values repeat across keys: TNT for
     * creeper-explosion and tnt, CLOCK for time-lock, heal-delay and feed-delay, and ENDER_EYE for
     * teleport and exit-via-teleport. Keys must stay unique or construction throws. No type ties
     * these keys to real flags, so a misspelled name is accepted without error and is simply never
     * matched by a lookup.
     */
    @YamlComment("Customize the icon shown for specific WorldGuard region flags, by flag name - anything not listed here falls back to arena-inventory-items' region-flag-icon")
    private LinkedHashMap<String, InventoryItemConfig> regionFlagIcons =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry("pvp",                        new InventoryItemConfig().setMaterial(Material.DIAMOND_SWORD)),
            Map.entry("build",                      new InventoryItemConfig().setMaterial(Material.BRICKS)),
            Map.entry("block-break",                new InventoryItemConfig().setMaterial(Material.IRON_PICKAXE)),
            Map.entry("block-place",                 new InventoryItemConfig().setMaterial(Material.GRASS_BLOCK)),
            Map.entry("use",                        new InventoryItemConfig().setMaterial(Material.LEVER)),
            Map.entry("interact",                   new InventoryItemConfig().setMaterial(Material.STONE_BUTTON)),
            Map.entry("chest-access",               new InventoryItemConfig().setMaterial(Material.CHEST)),
            Map.entry("entry",                      new InventoryItemConfig().setMaterial(Material.OAK_DOOR)),
            Map.entry("exit",                       new InventoryItemConfig().setMaterial(Material.IRON_DOOR)),
            Map.entry("greeting",                   new InventoryItemConfig().setMaterial(Material.OAK_SIGN)),
            Map.entry("farewell",                   new InventoryItemConfig().setMaterial(Material.DARK_OAK_SIGN)),
            Map.entry("mob-spawning",               new InventoryItemConfig().setMaterial(Material.ZOMBIE_SPAWN_EGG)),
            Map.entry("mob-damage",                 new InventoryItemConfig().setMaterial(Material.BONE)),
            Map.entry("creeper-explosion",          new InventoryItemConfig().setMaterial(Material.TNT)),
            Map.entry("other-explosion",            new InventoryItemConfig().setMaterial(Material.GUNPOWDER)),
            Map.entry("fire-spread",                new InventoryItemConfig().setMaterial(Material.FLINT_AND_STEEL)),
            Map.entry("lava-fire",                  new InventoryItemConfig().setMaterial(Material.FIRE_CHARGE)),
            Map.entry("tnt",                        new InventoryItemConfig().setMaterial(Material.TNT)),
            Map.entry("invincible",                 new InventoryItemConfig().setMaterial(Material.TOTEM_OF_UNDYING)),
            Map.entry("fall-damage",                new InventoryItemConfig().setMaterial(Material.FEATHER)),
            Map.entry("deny-spawn",                 new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry("ice-form",                   new InventoryItemConfig().setMaterial(Material.ICE)),
            Map.entry("leaf-decay",                 new InventoryItemConfig().setMaterial(Material.OAK_LEAVES)),
            Map.entry("vine-growth",                new InventoryItemConfig().setMaterial(Material.VINE)),
            Map.entry("water-flow",                 new InventoryItemConfig().setMaterial(Material.WATER_BUCKET)),
            Map.entry("lava-flow",                  new InventoryItemConfig().setMaterial(Material.LAVA_BUCKET)),
            Map.entry("enderman-grief",             new InventoryItemConfig().setMaterial(Material.ENDER_PEARL)),
            Map.entry("passthrough",                new InventoryItemConfig().setMaterial(Material.GLASS)),
            Map.entry("nonplayer-protection-domains", new InventoryItemConfig().setMaterial(Material.PAPER)),
            Map.entry("damage-animals",             new InventoryItemConfig().setMaterial(Material.COW_SPAWN_EGG)),
            Map.entry("sleep",                      new InventoryItemConfig().setMaterial(Material.RED_BED)),
            Map.entry("respawn-anchors",            new InventoryItemConfig().setMaterial(Material.RESPAWN_ANCHOR)),
            Map.entry("vehicle-place",              new InventoryItemConfig().setMaterial(Material.MINECART)),
            Map.entry("vehicle-destroy",            new InventoryItemConfig().setMaterial(Material.TNT_MINECART)),
            Map.entry("lighter",                    new InventoryItemConfig().setMaterial(Material.FLINT_AND_STEEL)),
            Map.entry("ride",                       new InventoryItemConfig().setMaterial(Material.SADDLE)),
            Map.entry("potion-splash",              new InventoryItemConfig().setMaterial(Material.SPLASH_POTION)),
            Map.entry("item-frame-rotation",        new InventoryItemConfig().setMaterial(Material.ITEM_FRAME)),
            Map.entry("block-trampling",            new InventoryItemConfig().setMaterial(Material.FARMLAND)),
            Map.entry("firework-damage",            new InventoryItemConfig().setMaterial(Material.FIREWORK_ROCKET)),
            Map.entry("use-anvil",                  new InventoryItemConfig().setMaterial(Material.ANVIL)),
            Map.entry("use-dripleaf",               new InventoryItemConfig().setMaterial(Material.BIG_DRIPLEAF)),
            Map.entry("wind-charge-burst",          new InventoryItemConfig().setMaterial(Material.WIND_CHARGE)),
            Map.entry("item-pickup",                new InventoryItemConfig().setMaterial(Material.HOPPER)),
            Map.entry("item-drop",                  new InventoryItemConfig().setMaterial(Material.DROPPER)),
            Map.entry("exp-drops",                  new InventoryItemConfig().setMaterial(Material.EXPERIENCE_BOTTLE)),
            Map.entry("enderdragon-block-damage",   new InventoryItemConfig().setMaterial(Material.DRAGON_HEAD)),
            Map.entry("ghast-fireball",             new InventoryItemConfig().setMaterial(Material.GHAST_SPAWN_EGG)),
            Map.entry("breeze-charge-explosion",    new InventoryItemConfig().setMaterial(Material.BREEZE_ROD)),
            Map.entry("wither-damage",              new InventoryItemConfig().setMaterial(Material.WITHER_SKELETON_SKULL)),
            Map.entry("snowman-trails",             new InventoryItemConfig().setMaterial(Material.SNOW)),
            Map.entry("ravager-grief",              new InventoryItemConfig().setMaterial(Material.RAVAGER_SPAWN_EGG)),
            Map.entry("entity-painting-destroy",    new InventoryItemConfig().setMaterial(Material.PAINTING)),
            Map.entry("entity-item-frame-destroy",  new InventoryItemConfig().setMaterial(Material.GLOW_ITEM_FRAME)),
            Map.entry("pistons",                    new InventoryItemConfig().setMaterial(Material.PISTON)),
            Map.entry("lightning",                  new InventoryItemConfig().setMaterial(Material.LIGHTNING_ROD)),
            Map.entry("snow-fall",                  new InventoryItemConfig().setMaterial(Material.SNOWBALL)),
            Map.entry("snow-melt",                  new InventoryItemConfig().setMaterial(Material.SNOW_BLOCK)),
            Map.entry("ice-melt",                   new InventoryItemConfig().setMaterial(Material.PACKED_ICE)),
            Map.entry("frosted-ice-melt",           new InventoryItemConfig().setMaterial(Material.BLUE_ICE)),
            Map.entry("frosted-ice-form",           new InventoryItemConfig().setMaterial(Material.POWDER_SNOW_BUCKET)),
            Map.entry("mushroom-growth",            new InventoryItemConfig().setMaterial(Material.RED_MUSHROOM)),
            Map.entry("grass-growth",               new InventoryItemConfig().setMaterial(Material.SHORT_GRASS)),
            Map.entry("mycelium-spread",            new InventoryItemConfig().setMaterial(Material.MYCELIUM)),
            Map.entry("rock-growth",                new InventoryItemConfig().setMaterial(Material.COBBLESTONE)),
            Map.entry("sculk-growth",               new InventoryItemConfig().setMaterial(Material.SCULK)),
            Map.entry("crop-growth",                new InventoryItemConfig().setMaterial(Material.WHEAT)),
            Map.entry("soil-dry",                   new InventoryItemConfig().setMaterial(Material.DIRT)),
            Map.entry("coral-fade",                 new InventoryItemConfig().setMaterial(Material.BRAIN_CORAL)),
            Map.entry("copper-fade",                new InventoryItemConfig().setMaterial(Material.COPPER_BLOCK)),
            Map.entry("moisture-change",            new InventoryItemConfig().setMaterial(Material.SPONGE)),
            Map.entry("lava-harden",                new InventoryItemConfig().setMaterial(Material.OBSIDIAN)),
            Map.entry("weather-lock",               new InventoryItemConfig().setMaterial(Material.PHANTOM_MEMBRANE)),
            Map.entry("time-lock",                  new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry("send-chat",                  new InventoryItemConfig().setMaterial(Material.WRITABLE_BOOK)),
            Map.entry("receive-chat",               new InventoryItemConfig().setMaterial(Material.WRITTEN_BOOK)),
            Map.entry("blocked-cmds",               new InventoryItemConfig().setMaterial(Material.COMMAND_BLOCK)),
            Map.entry("allowed-cmds",               new InventoryItemConfig().setMaterial(Material.CHAIN_COMMAND_BLOCK)),
            Map.entry("teleport",                   new InventoryItemConfig().setMaterial(Material.ENDER_EYE)),
            Map.entry("spawn",                      new InventoryItemConfig().setMaterial(Material.LODESTONE)),
            Map.entry("teleport-message",           new InventoryItemConfig().setMaterial(Material.BOOK)),
            Map.entry("natural-health-regen",       new InventoryItemConfig().setMaterial(Material.GOLDEN_APPLE)),
            Map.entry("natural-hunger-drain",       new InventoryItemConfig().setMaterial(Material.COOKED_BEEF)),
            Map.entry("exit-override",              new InventoryItemConfig().setMaterial(Material.IRON_TRAPDOOR)),
            Map.entry("exit-via-teleport",          new InventoryItemConfig().setMaterial(Material.ENDER_EYE)),
            Map.entry("enderpearl",                 new InventoryItemConfig().setMaterial(Material.ENDER_PEARL)),
            Map.entry("chorus-fruit-teleport",      new InventoryItemConfig().setMaterial(Material.CHORUS_FRUIT)),
            Map.entry("greeting-title",             new InventoryItemConfig().setMaterial(Material.OAK_SIGN)),
            Map.entry("farewell-title",             new InventoryItemConfig().setMaterial(Material.DARK_OAK_SIGN)),
            Map.entry("notify-enter",               new InventoryItemConfig().setMaterial(Material.BELL)),
            Map.entry("notify-leave",               new InventoryItemConfig().setMaterial(Material.GOAT_HORN)),
            Map.entry("game-mode",                  new InventoryItemConfig().setMaterial(Material.BEACON)),
            Map.entry("heal-delay",                 new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry("heal-amount",                new InventoryItemConfig().setMaterial(Material.GOLDEN_CARROT)),
            Map.entry("heal-min-health",            new InventoryItemConfig().setMaterial(Material.APPLE)),
            Map.entry("heal-max-health",            new InventoryItemConfig().setMaterial(Material.ENCHANTED_GOLDEN_APPLE)),
            Map.entry("feed-delay",                 new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry("feed-amount",                new InventoryItemConfig().setMaterial(Material.BREAD)),
            Map.entry("feed-min-hunger",            new InventoryItemConfig().setMaterial(Material.CARROT)),
            Map.entry("feed-max-hunger",            new InventoryItemConfig().setMaterial(Material.COOKED_PORKCHOP)),
            Map.entry("deny-message",               new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry("entry-deny-message",         new InventoryItemConfig().setMaterial(Material.OAK_DOOR)),
            Map.entry("exit-deny-message",          new InventoryItemConfig().setMaterial(Material.IRON_DOOR))
    ));

    /**
     * Holds the team-select screen elements, keyed by ArenaGameItemConfigType: team colour, become
     * spectator, select kit, a kit entry and back. KIT_ICON here and KIT_ICON in kitInventoryItems
     * both default to CHEST. They are keys of different enums in different maps, so they are
     * unrelated entries, and changing one leaves the other. SELECT_KIT_ICON shares
     * LEATHER_CHESTPLATE with ARENA_KIT_ICON in the arena map, again as a separate object.
     */
    @YamlComment({
            "Customize items used by the team-select GUI (/npcoliseum team)",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<ArenaGameItemConfigType, InventoryItemConfig> gameInventoryItems =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(ArenaGameItemConfigType.TEAM_COLOR_ICON,
                    new InventoryItemConfig().setMaterial(Material.WHITE_BANNER)),
            Map.entry(ArenaGameItemConfigType.BECOME_SPECTATOR_ICON,
                    new InventoryItemConfig().setMaterial(Material.ENDER_EYE)),
            Map.entry(ArenaGameItemConfigType.SELECT_KIT_ICON,
                    new InventoryItemConfig().setMaterial(Material.LEATHER_CHESTPLATE)),
            Map.entry(ArenaGameItemConfigType.KIT_ICON,
                    new InventoryItemConfig().setMaterial(Material.CHEST)),
            Map.entry(ArenaGameItemConfigType.BACK,
                    new InventoryItemConfig().setMaterial(Material.ARROW))
    ));

    /**
     * Holds the kit editor elements, keyed by KitEditorItemConfigType. EFFECTS_CATEGORY and
     * PREVIEW_EFFECTS both default to POTION but are distinct objects, so they can be told apart
     * by restyling one. SET_CONTENTS uses SHULKER_BOX. The create, delete, rename and back entries
     * follow the same EMERALD, BARRIER, NAME_TAG and ARROW scheme as the mob and arena editor
     * maps. The items of the effect editing screen itself come from effectInventoryItems, not from
     * here.
     */
    @YamlComment({
            "Customize items used by the Kit Editor GUI",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<KitEditorItemConfigType, InventoryItemConfig> kitInventoryItems =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(KitEditorItemConfigType.CREATE_KIT,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(KitEditorItemConfigType.DELETE_KIT,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(KitEditorItemConfigType.RENAME_KIT,
                    new InventoryItemConfig().setMaterial(Material.NAME_TAG)),
            Map.entry(KitEditorItemConfigType.KIT_ICON,
                    new InventoryItemConfig().setMaterial(Material.CHEST)),
            Map.entry(KitEditorItemConfigType.BACK,
                    new InventoryItemConfig().setMaterial(Material.ARROW)),
            Map.entry(KitEditorItemConfigType.EFFECTS_CATEGORY,
                    new InventoryItemConfig().setMaterial(Material.POTION)),
            Map.entry(KitEditorItemConfigType.SET_CONTENTS,
                    new InventoryItemConfig().setMaterial(Material.SHULKER_BOX)),
            Map.entry(KitEditorItemConfigType.PREVIEW_EFFECTS,
                    new InventoryItemConfig().setMaterial(Material.POTION))
    ));

    /**
     * Holds the potion effect editor elements, keyed by EffectEditorItemConfigType. Its
     * YamlComment says the mob and kit editors both use this screen, so an entry changed here
     * shows up in both. It lists TEXT_FIELD, TOGGLE_ON and TOGGLE_OFF but no CYCLE_FIELD entry,
     * unlike the mob and arena maps. The per-field icons for amplifier and duration live in
     * effectFieldIcons, and EFFECT_TYPE_SELECTOR uses BREWING_STAND.
     */
    @YamlComment({
            "Customize items used by the shared potion effect editor GUI (used by both the mob and kit editors)",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<EffectEditorItemConfigType, InventoryItemConfig> effectInventoryItems =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(EffectEditorItemConfigType.BACK,
                    new InventoryItemConfig().setMaterial(Material.ARROW)),
            Map.entry(EffectEditorItemConfigType.ADD_EFFECT,
                    new InventoryItemConfig().setMaterial(Material.EMERALD)),
            Map.entry(EffectEditorItemConfigType.DELETE_EFFECT,
                    new InventoryItemConfig().setMaterial(Material.BARRIER)),
            Map.entry(EffectEditorItemConfigType.EFFECT_TYPE_SELECTOR,
                    new InventoryItemConfig().setMaterial(Material.BREWING_STAND)),
            Map.entry(EffectEditorItemConfigType.TEXT_FIELD,
                    new InventoryItemConfig().setMaterial(Material.PAPER)),
            Map.entry(EffectEditorItemConfigType.TOGGLE_ON,
                    new InventoryItemConfig().setMaterial(Material.LIME_DYE)),
            Map.entry(EffectEditorItemConfigType.TOGGLE_OFF,
                    new InventoryItemConfig().setMaterial(Material.GRAY_DYE))
    ));

    /**
     * Holds a single entry, BACK as ARROW, for the icon picker screen. Being a LinkedHashMap like
     * the others, it can take more IconItemConfigType entries without a change of field type or
     * setter. ARROW is the BACK material in every editor map in this class, but each BACK entry is
     * its own object under its own enum.
     */
    @YamlComment({
            "Customize items used by the shared icon-picker GUI (used by both the arena and kit editors)",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<IconItemConfigType, InventoryItemConfig> iconInventoryItems =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(IconItemConfigType.BACK,
                    new InventoryItemConfig().setMaterial(Material.ARROW))
    ));

    /**
     * Holds the leaderboard screen elements: three cycle buttons for scope, period and stat, plus
     * VIEW_GLOBAL and STAT_ENTRY. STAT_ENTRY is a single generic PAPER item. The per-stat icons
     * for the personal stats screen are kept apart in statIcons. VIEW_GLOBAL shares ARROW with the
     * BACK entries elsewhere but is its own object, so the two can differ.
     */
    @YamlComment({
            "Customize items used by the leaderboard GUI (/npcoliseum leaderboard)",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<LeaderboardItemConfigType, InventoryItemConfig> leaderboardInventoryItems =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(LeaderboardItemConfigType.CYCLE_SCOPE,
                    new InventoryItemConfig().setMaterial(Material.COMPASS)),
            Map.entry(LeaderboardItemConfigType.CYCLE_PERIOD,
                    new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry(LeaderboardItemConfigType.CYCLE_STAT,
                    new InventoryItemConfig().setMaterial(Material.NETHER_STAR)),
            Map.entry(LeaderboardItemConfigType.VIEW_GLOBAL,
                    new InventoryItemConfig().setMaterial(Material.ARROW)),
            Map.entry(LeaderboardItemConfigType.STAT_ENTRY,
                    new InventoryItemConfig().setMaterial(Material.PAPER))
    ));

    /**
     * Keyed by ColiseumStat, one icon per statistic on the personal stats screen. For example,
     * get(ColiseumStat.WIN_RATE) returns the GOLD_INGOT config. Totals and averages are paired
     * with related materials: IRON_AXE and STONE_AXE for damage dealt, SKELETON_SKULL and BONE for
     * mob kills, DIAMOND_SWORD and IRON_SWORD for player kills. IRON_CHESTPLATE for
     * DAMAGE_RECEIVED_AVERAGE is a different object from the mob editor's CATEGORY_EQUIPMENT
     * entry. As with the other maps, a stat with no entry gets null from get.
     */
    @YamlComment("Customize the icon shown for each individual leaderboard statistic on the personal stats screen")
    private LinkedHashMap<ColiseumStat, InventoryItemConfig> statIcons =
    new LinkedHashMap<>(Map.ofEntries(
            Map.entry(ColiseumStat.POINTS_TOTAL,              new InventoryItemConfig().setMaterial(Material.EXPERIENCE_BOTTLE)),
            Map.entry(ColiseumStat.POINTS_AVERAGE,            new InventoryItemConfig().setMaterial(Material.GLOWSTONE_DUST)),
            Map.entry(ColiseumStat.BEST_SCORE,                new InventoryItemConfig().setMaterial(Material.NETHER_STAR)),
            Map.entry(ColiseumStat.BEST_WAVE,                 new InventoryItemConfig().setMaterial(Material.BELL)),
            Map.entry(ColiseumStat.WINS,                      new InventoryItemConfig().setMaterial(Material.DIAMOND)),
            Map.entry(ColiseumStat.WIN_RATE,                  new InventoryItemConfig().setMaterial(Material.GOLD_INGOT)),
            Map.entry(ColiseumStat.GAMES_PLAYED,              new InventoryItemConfig().setMaterial(Material.BOOK)),
            Map.entry(ColiseumStat.TIME_TOTAL,                new InventoryItemConfig().setMaterial(Material.CLOCK)),
            Map.entry(ColiseumStat.TIME_AVERAGE,              new InventoryItemConfig().setMaterial(Material.COMPASS)),
            Map.entry(ColiseumStat.TIME_BEST,                 new InventoryItemConfig().setMaterial(Material.RECOVERY_COMPASS)),
            Map.entry(ColiseumStat.MOB_KILLS_TOTAL,           new InventoryItemConfig().setMaterial(Material.SKELETON_SKULL)),
            Map.entry(ColiseumStat.MOB_KILLS_AVERAGE,         new InventoryItemConfig().setMaterial(Material.BONE)),
            Map.entry(ColiseumStat.PLAYER_KILLS_TOTAL,        new InventoryItemConfig().setMaterial(Material.DIAMOND_SWORD)),
            Map.entry(ColiseumStat.PLAYER_KILLS_AVERAGE,      new InventoryItemConfig().setMaterial(Material.IRON_SWORD)),
            Map.entry(ColiseumStat.DEATHS_TOTAL,              new InventoryItemConfig().setMaterial(Material.WITHER_ROSE)),
            Map.entry(ColiseumStat.KILL_DEATH_RATIO,          new InventoryItemConfig().setMaterial(Material.NETHERITE_SWORD)),
            Map.entry(ColiseumStat.TOP_DAMAGE_COUNT,          new InventoryItemConfig().setMaterial(Material.BLAZE_POWDER)),
            Map.entry(ColiseumStat.DAMAGE_DEALT_TOTAL,        new InventoryItemConfig().setMaterial(Material.IRON_AXE)),
            Map.entry(ColiseumStat.DAMAGE_DEALT_AVERAGE,      new InventoryItemConfig().setMaterial(Material.STONE_AXE)),
            Map.entry(ColiseumStat.DAMAGE_RECEIVED_TOTAL,     new InventoryItemConfig().setMaterial(Material.SHIELD)),
            Map.entry(ColiseumStat.DAMAGE_RECEIVED_AVERAGE,   new InventoryItemConfig().setMaterial(Material.IRON_CHESTPLATE)),
            Map.entry(ColiseumStat.FAVORITE_KIT,              new InventoryItemConfig().setMaterial(Material.CHEST))
    ));
}
