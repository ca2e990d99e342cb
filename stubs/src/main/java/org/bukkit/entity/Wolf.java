// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Wolf extends Ageable {

    void setAngry(boolean angry);

    boolean isAngry();
}
