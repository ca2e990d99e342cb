// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface PiglinAbstract extends Ageable, Enemy {

    void setImmuneToZombification(boolean immune);
}
