// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Ageable extends Mob {

    void setBaby();

    void setAdult();

    boolean isAdult();
}
