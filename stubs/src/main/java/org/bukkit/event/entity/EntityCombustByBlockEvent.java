// Stand-in for the Paper API (stubs/): an entity catches fire from a block.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustByBlockEvent extends EntityCombustEvent {

    public EntityCombustByBlockEvent(Entity entity, float duration) {
        super(entity, duration);
    }
}
