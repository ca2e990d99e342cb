// Stand-in (stubs/) for BetterModel: a loaded model, which remembers the entities it renders over.
package kr.toxicity.model.api.data.renderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.toxicity.model.api.tracker.EntityTracker;

import org.bukkit.entity.Entity;

public class ModelRenderer {

    private final String name;
    private final List<EntityTracker> trackers = new CopyOnWriteArrayList<>();

    public ModelRenderer(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public EntityTracker create(Entity entity) {
        EntityTracker tracker = new EntityTracker(this, entity);
        trackers.add(tracker);
        return tracker;
    }
}
