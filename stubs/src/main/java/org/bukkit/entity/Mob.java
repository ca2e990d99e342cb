// Stand-in for the Paper API (stubs/): a mob with a target, goals and a path finder; made by
// stubs.StubEntity.create.
package org.bukkit.entity;

import com.destroystokyo.paper.entity.Pathfinder;

import org.bukkit.inventory.EquipmentSlot;

public interface Mob extends LivingEntity {

    LivingEntity getTarget();

    void setTarget(LivingEntity target);

    Pathfinder getPathfinder();

    void lookAt(Entity entity);

    void setAggressive(boolean aggressive);

    void startUsingItem(EquipmentSlot hand);

    boolean hasActiveItem();

    void clearActiveItem();
}
