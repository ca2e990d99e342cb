package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * Config keys of the mob menu items. The id is the lower-case name with dashes
 * instead of underscores, e.g. {@code "cycle-field"}.
 */
public enum MobEditorItemConfigType implements PluginConfigType {

    // ── List ────────────────────────────────────────────────────────
    CREATE_MOB,

    // ── Shared action buttons (edit menu / sub-tab menus) ───────────
    DELETE_MOB,
    RENAME_MOB,
    BACK,

    // ── Edit menu category buttons ──────────────────────────────────
    CATEGORY_IDENTITY,
    CATEGORY_STATS,
    CATEGORY_EQUIPMENT,
    CATEGORY_EFFECTS,
    CATEGORY_DROPS,
    CATEGORY_SPECIFIC,
    CATEGORY_GROUND_EFFECTS,
    CATEGORY_WEAPONS,

    // ── Weapons submenu ─────────────────────────────────────────────
    WEAPON_EFFECTS,
    WEAPON_GROUND_EFFECTS,
    // Header of a hand without a ranged weapon.
    NO_RANGED_WEAPON,
    // Header of a melee hand holding nothing.
    EMPTY_HAND,

    // ── Mob choosers (type/model/mount pickers) ─────────────────────
    MOB_TYPE_SELECTOR,
    MOUNT_SELECTOR,
    // Clear button of the mount selector.
    CLEAR_MOUNT,
    MODEL_SELECTOR,
    // Clear button of the model selector.
    CLEAR_MODEL,
    // Per-model icon used by the model entries; {id} placeholder in the name and lore.
    MODEL_ICON,

    // ── Drops submenu ───────────────────────────────────────────────
    ADD_DROP,
    DELETE_DROP,

    // ── Shared field templates ──────────────────────────────────────
    TEXT_FIELD,
    TOGGLE_ON,
    TOGGLE_OFF,
    /**
     * The config key comes from the constant's name, so renaming or removing a constant changes or
     * drops its config entry.
     */
    CYCLE_FIELD;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // INSTANCE is read when the supplier is called, not when the enum loads.
        return () -> NPColiseumPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // For example, CATEGORY_GROUND_EFFECTS becomes "category-ground-effects".
        return name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
