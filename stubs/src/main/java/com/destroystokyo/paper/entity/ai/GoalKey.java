// Stand-in for the Paper API (stubs/): identifies a goal for a kind of mob.
package com.destroystokyo.paper.entity.ai;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Mob;

public record GoalKey<T extends Mob>(Class<T> getEntityClass, NamespacedKey getNamespacedKey) {

    public static <A extends Mob> GoalKey<A> of(Class<A> entityClass, NamespacedKey key) {
        return new GoalKey<>(entityClass, key);
    }
}
