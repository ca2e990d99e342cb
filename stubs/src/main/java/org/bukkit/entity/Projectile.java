// Stand-in for the Paper API (stubs/): the shooter is kept in the entity's property map.
package org.bukkit.entity;

public interface Projectile extends Entity {

    Object getShooter();

    void setShooter(Object shooter);
}
