/*
 * Base for plugin modules: a subclass supplies enable and disable hooks plus a stream of
 * dependency managers. dependenciesMet gathers what those managers report as missing, logs it and
 * tells the caller whether the module may be enabled. The class passed to the constructor is used
 * only to name the module in that log.
 */
package fr.quariria.core.plugin.module;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.dependency.DependencyManager;

import java.util.List;
import java.util.stream.Stream;

public abstract class AbstractModule {

    protected final AbstractProjectPlugin plugin;
    private final Class<? extends AbstractModule> moduleClass;

    protected AbstractModule(AbstractProjectPlugin plugin, Class<? extends AbstractModule> moduleClass) {
        this.plugin = plugin;
        this.moduleClass = moduleClass;
    }
    public abstract void onDisable();

    public abstract void onEnable();

    public boolean dependenciesMet() {

        // Each manager's get() list is flattened into one list. An empty stream, or managers whose
        // lists are all empty, gives an empty list, so the result is true and nothing is logged.
        // Two managers reporting one entry each give two warning lines after the header.
        List<String> res = getDependencyRequired()
                .flatMap(dependencyManager -> dependencyManager.get().stream())
                .toList();

        if (!res.isEmpty()) {
            plugin.getLogger().warning("Module " + moduleClass.getSimpleName() + " is not enabled because the required dependencies are not met. Missing:");
            res.forEach(s -> plugin.getLogger().warning("- " + s));
        }

        return res.isEmpty();
    }

    /**
     * Called once per dependenciesMet call, and the stream is consumed there.
     */
    public abstract Stream<DependencyManager> getDependencyRequired();
}
