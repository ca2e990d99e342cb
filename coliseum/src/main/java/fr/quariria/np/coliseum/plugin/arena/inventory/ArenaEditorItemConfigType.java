/*
 * Names each editor menu item as a config entry that belongs to the coliseum plugin. The item code
 * reads the owning plugin from getPlugin and the key from getId, which builds it from the constant
 * name.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * The edit menu passes constants such as BACK, RENAME_ARENA and CATEGORY_KITS to
 * ArenaEditorItems.getActionButton to build its buttons.
 */
public enum ArenaEditorItemConfigType implements PluginConfigType {
    CREATE_ARENA,
    DELETE_ARENA,
    RENAME_ARENA,
    ARENA_ICON,
    BACK,
    CATEGORY_SETTINGS,
    CATEGORY_LOBBY,
    CATEGORY_REGION,
    CATEGORY_SPAWN_POINTS,
    CATEGORY_WAVES,
    CATEGORY_KITS,
    ARENA_KIT_ICON,
    ARENA_KIT_AVAILABLE,
    ARENA_KIT_UNAVAILABLE,
    ADD_SPAWN_POINT,
    DELETE_SPAWN_POINT,
    SPAWN_POINT_ICON,
    WAVE_ICON,
    ADD_WAVE,
    DELETE_WAVE,
    WAVE_ACTION_ICON,
    ADD_WAVE_ACTION,
    DELETE_WAVE_ACTION,
    SELECT_WAVE_ACTION_MOB,
    SET_LOCATION,
    RETURN_POINT,
    OPEN_FLAGS,
    REGION_FLAG_ICON,
    REGION_ICON,
    SELECT_REGION,
    TEXT_FIELD,
    TOGGLE_ON,
    TOGGLE_OFF,
    CYCLE_FIELD;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // The supplier reads INSTANCE each time it is called, not when the enum loads, so it
        // returns whatever instance is set at that moment.
        return () -> NPColiseumPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // The id is the constant name in lower case with hyphens. For example,
        // CATEGORY_SPAWN_POINTS becomes "category-spawn-points", so renaming a constant changes
        // the config key it reads.
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
