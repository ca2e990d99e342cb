// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Bee extends Ageable {

    int getAnger();

    void setAnger(int anger);
}
