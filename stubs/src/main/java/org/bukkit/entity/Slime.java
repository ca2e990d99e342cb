// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Slime extends Mob, Enemy {

    void setSize(int size);
}
