// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Phantom extends Mob, Enemy {

    void setSize(int size);
}
