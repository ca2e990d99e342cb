/*
 * Lists the item kinds of the effect editor inventory, each tied to the coliseum plugin and to a
 * lowercase, hyphenated config id.
 */
package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum EffectEditorItemConfigType implements PluginConfigType {
    BACK,
    ADD_EFFECT,
    DELETE_EFFECT,
    EFFECT_TYPE_SELECTOR,
    TEXT_FIELD,
    TOGGLE_ON,
    TOGGLE_OFF;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // The lambda reads NPColiseumPlugin.INSTANCE each time the supplier is called, not when
        // this enum is loaded.
        return () -> NPColiseumPlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // For example EFFECT_TYPE_SELECTOR becomes "effect-type-selector". replace changes every
        // underscore. Renaming a constant changes its config id.
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
