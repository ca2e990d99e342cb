// Stand-in (stubs/) for BetterModel: a model rendered over an entity.
package kr.toxicity.model.api.tracker;

import kr.toxicity.model.api.data.renderer.ModelRenderer;

import org.bukkit.entity.Entity;

public record EntityTracker(ModelRenderer renderer, Entity entity) {
}
