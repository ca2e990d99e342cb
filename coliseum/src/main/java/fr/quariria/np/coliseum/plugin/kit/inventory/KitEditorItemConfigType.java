/*
 * Names the configurable kit GUI buttons, each bound to the coliseum plugin and given a config id
 * derived from its constant name.
 */
package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * Config entries for the kit GUI buttons, used via {@link KitEditorItems}
 */
public enum KitEditorItemConfigType implements PluginConfigType {
    CREATE_KIT,
    DELETE_KIT,
    RENAME_KIT,
    KIT_ICON,
    BACK,
    EFFECTS_CATEGORY,
    SET_CONTENTS,
    PREVIEW_EFFECTS;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        return () -> NPColiseumPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // Lowercases the name and turns underscores into hyphens: EFFECTS_CATEGORY becomes
        // effects-category.
        return name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
