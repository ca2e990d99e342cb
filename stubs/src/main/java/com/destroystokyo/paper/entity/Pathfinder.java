// Stand-in for the Paper API (stubs/): where a mob walks to; the server moves it each tick.
package com.destroystokyo.paper.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public interface Pathfinder {

    boolean moveTo(Location location, double speed);

    boolean moveTo(LivingEntity target, double speed);

    void stopPathfinding();
}
