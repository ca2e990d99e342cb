package fr.quariria.core.plugin.utils;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * A stored position: a world name and coordinates. A new one is unset (no world).
 */
@Getter
@Setter
@Accessors(chain = true)
public class LocationPoint {

    private String world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public LocationPoint() {
    }

    public static LocationPoint from(Location location) {
        return new LocationPoint()
                .setWorld(location.getWorld().getName())
                .setX(location.getX())
                .setY(location.getY())
                .setZ(location.getZ())
                .setYaw(location.getYaw())
                .setPitch(location.getPitch());
    }

    /**
     * Null when unset or when the world is not loaded.
     */
    public Location toLocation() {
        World loaded = world == null ? null : Bukkit.getWorld(world);
        return loaded == null ? null : new Location(loaded, x, y, z, yaw, pitch);
    }
}
