// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface PigZombie extends Zombie {

    void setAngry(boolean angry);
}
