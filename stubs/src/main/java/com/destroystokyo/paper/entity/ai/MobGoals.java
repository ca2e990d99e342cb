// Stand-in for the Paper API (stubs/): the goals of each mob, implemented by stubs.StubMobGoals.
package com.destroystokyo.paper.entity.ai;

import org.bukkit.entity.Mob;

public interface MobGoals {

    <T extends Mob> void addGoal(T mob, int priority, Goal<T> goal);

    <T extends Mob> void removeAllGoals(T mob, GoalType type);
}
