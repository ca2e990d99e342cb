package fr.quariria.core.plugin.module;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.dependency.DependencyManager;

import java.util.List;
import java.util.stream.Stream;

public abstract class AbstractModule {

    protected final AbstractProjectPlugin plugin;
    private final Class<? extends AbstractModule> aClass;

    protected AbstractModule(AbstractProjectPlugin plugin, Class<? extends AbstractModule> aClass) {
        this.plugin = plugin;
        this.aClass = aClass;
    }
    public abstract void onDisable();

    public abstract void onEnable();

    /**
     * Returns true only when no dependency manager reports a missing entry, so an empty dependency
     * stream always passes. Otherwise each missing name is logged under the module's class name.
     */
    public boolean dependencyRequired() {

        List<String> res = getDependencyRequired()
                .flatMap(dependencyManager -> dependencyManager.get().stream())
                .toList();

        if (!res.isEmpty()) {
            plugin.getLogger().warning("Module " + aClass.getSimpleName() + " is not enabled because the required dependencies are not met. Missing:");
            res.forEach(s -> plugin.getLogger().warning("- " + s));
        }

        return res.isEmpty();
    }

    public abstract Stream<DependencyManager> getDependencyRequired();
}
