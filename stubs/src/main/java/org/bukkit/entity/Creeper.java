// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Creeper extends Mob, Enemy {
}
