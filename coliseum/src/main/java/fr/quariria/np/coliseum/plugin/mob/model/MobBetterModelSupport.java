package fr.quariria.np.coliseum.plugin.mob.model;

import fr.quariria.core.plugin.dependency.DependencyManager;

import java.util.List;

import kr.toxicity.model.api.BetterModel;

import org.bukkit.entity.Entity;

/**
 * The BetterModel models of custom mobs. BetterModel is a soft dependency: its classes are only
 * touched from {@link Hook}, after checking that it is enabled, so this class loads and answers
 * without it.
 */
public final class MobBetterModelSupport {

    private MobBetterModelSupport() {
    }

    /**
     * The installed model ids, sorted so the picker's pages stay stable; empty without BetterModel.
     */
    public static List<String> listModelIds() {
        return DependencyManager.BETTER_MODEL.isResolve() ? Hook.listModelIds() : List.of();
    }

    /**
     * Renders the model over the entity; nothing happens without BetterModel, with a blank id or
     * with a model that is no longer installed.
     */
    public static void apply(Entity entity, String modelId) {
        if (modelId != null && !modelId.isBlank() && DependencyManager.BETTER_MODEL.isResolve()) {
            Hook.apply(entity, modelId);
        }
    }

    private static final class Hook {

        private static List<String> listModelIds() {
            return BetterModel.modelKeys().stream().sorted().toList();
        }

        private static void apply(Entity entity, String modelId) {
            BetterModel.model(modelId).ifPresent(renderer -> renderer.create(entity));
        }
    }
}
