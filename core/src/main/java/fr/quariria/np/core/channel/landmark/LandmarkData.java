/*
 * Describes one landmark: its type, a position made of server id, world key and integer block
 * coordinates, and optional display settings such as name, lore, colour, owner, material and a
 * lock flag. Equality and hashing use only position and owner, so display settings can change
 * without changing the landmark's identity.
 */
package fr.quariria.np.core.channel.landmark;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ByteSizeLimit;
import fr.quariria.np.core.channel.ListSizeLimit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class LandmarkData extends AbstractChannelData {
    private LandmarkType landmarkType;

    @ByteSizeLimit(1024)
    private String serverId;
    @ByteSizeLimit(1024)
    private String worldKey;
    private int x, y, z;

    //Option
    @ByteSizeLimit(1024)
    private String name;
    @ListSizeLimit(sizeLimit = 10, byteElementLimit = 1024)
    private List<String> lore = new ArrayList<>();
    private int color;
    private UUID owner;
    @ByteSizeLimit(1024)
    private String material;
    private boolean lock = false;

    public LandmarkData() {

    }

    /**
     * Two landmarks match when server id, world key, x, y, z and owner all match; for example, two
     * entries at the same spot with the same owner but different names or lock states are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        LandmarkData that = (LandmarkData) o;
        return x == that.x && y == that.y && z == that.z && Objects.equals(serverId, that.serverId) && Objects.equals(worldKey, that.worldKey) && Objects.equals(owner, that.owner);
    }

    /**
     * Combines the same six fields as equals through the usual multiply-by-31 chain, so equal
     * landmarks always produce the same hash.
     */
    @Override
    public int hashCode() {
        int result = Objects.hashCode(serverId);
        result = 31 * result + Objects.hashCode(worldKey);
        result = 31 * result + x;
        result = 31 * result + y;
        result = 31 * result + z;
        result = 31 * result + Objects.hashCode(owner);
        return result;
    }
}
