// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Creeper extends Mob, Enemy {

    void setPowered(boolean powered);

    void setExplosionRadius(int radius);

    void setMaxFuseTicks(int ticks);

    /**
     * Explodes at once: fires ExplosionPrimeEvent and, unless cancelled, EntityExplodeEvent; then leaves
     * a cloud of its active effects and leaves the world.
     */
    void explode();
}
