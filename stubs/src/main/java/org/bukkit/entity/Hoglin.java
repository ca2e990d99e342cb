// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Hoglin extends Ageable, Enemy {

    void setImmuneToZombification(boolean immune);
}
