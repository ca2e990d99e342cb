/*
 * Core item templates, all owned by the core plugin, with ids derived from their constant names.
 */
package fr.quariria.core.plugin.inventory;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.NPCorePlugin;

import java.util.Locale;
import java.util.function.Supplier;

public enum TemplateItemConfigType implements ItemConfigType {
    BLACK_GLASS,
    PREVIOUS_PAGE,
    PREVIOUS_PAGE_OFF,
    NEXT_PAGE,
    NEXT_PAGE_OFF,
    NAVIGATE_UP,
    NAVIGATE_UP_OFF,
    NAVIGATE_DOWN,
    NAVIGATE_DOWN_OFF,
    NAVIGATE_LEFT,
    NAVIGATE_LEFT_OFF,
    NAVIGATE_RIGHT,
    NAVIGATE_RIGHT_OFF,
    ACTION_PLUS,
    ACTION_MINUS;

    @Override
    public Supplier<AbstractProjectPlugin> getPlugin() {
        // INSTANCE is read when the supplier is called, not when the enum loads.
        return () -> NPCorePlugin.INSTANCE;
    }

    @Override
    public String getId() {
        // Lower-cases the name and turns underscores into dashes, e.g. NAVIGATE_UP_OFF becomes
        // "navigate-up-off".
        return this.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }
}
