// Stand-in for the Paper API (stubs/): an entity in a world, implemented by stubs.StubEntity.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataHolder;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender, PersistentDataHolder {

    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    void setRotation(float yaw, float pitch);

    double getHeight();

    double getWidth();

    boolean isOnGround();

    int getTicksLived();

    void setFireTicks(int ticks);

    int getFireTicks();

    /**
     * Not removed and not dead.
     */
    boolean isValid();

    boolean isDead();

    void remove();

    void setInvulnerable(boolean invulnerable);

    boolean isInvulnerable();

    void setSilent(boolean silent);

    boolean isSilent();

    void setGlowing(boolean glowing);

    boolean isGlowing();

    void setGravity(boolean gravity);

    void setPersistent(boolean persistent);

    boolean isPersistent();

    Component customName();

    void customName(Component name);

    /**
     * The name in legacy section codes (the Spigot form).
     */
    void setCustomName(String name);

    /**
     * The passenger rides this entity, which it follows.
     */
    boolean addPassenger(Entity passenger);

    Entity getVehicle();
}
