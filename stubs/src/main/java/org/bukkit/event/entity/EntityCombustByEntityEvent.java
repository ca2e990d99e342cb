// Stand-in for the Paper API (stubs/): an entity catches fire from another entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustByEntityEvent extends EntityCombustEvent {

    public EntityCombustByEntityEvent(Entity entity, float duration) {
        super(entity, duration);
    }
}
