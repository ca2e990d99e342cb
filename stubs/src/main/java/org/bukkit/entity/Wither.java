// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Wither extends Mob, Enemy {

    void setInvulnerabilityTicks(int ticks);
}
