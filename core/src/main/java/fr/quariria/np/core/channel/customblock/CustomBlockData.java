/*
 * Holds one custom-block change: an operation, integer block coordinates, and optional crop,
 * chisel and block types. Lombok generates getters and chainable setters that return this object.
 */
package fr.quariria.np.core.channel.customblock;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.core.farmland.CropType;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CustomBlockData extends AbstractChannelData {

    private CustomBlockOperation operation;
    private int x;
    private int y;
    private int z;

    /**This field can be null.*/
    private CropType cropType;

    /**This field can be null.*/
    private ChiselType chiselType;

    /**The custom block placed (ADD); null in a REMOVE.*/
    private CustomBlockType type;

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        CustomBlockData that = (CustomBlockData) o;
        // Identity is the position alone, so two instances at the same x, y, z are equal whatever
        // their operation or types.
        return x == that.x && y == that.y && z == that.z;
    }
    @Override
    public int hashCode() {
        // Mixes the coordinates with factor 31, matching equals; for (1, 2, 3) this gives
        // (1*31+2)*31+3 = 1026.
        int result = x;
        result = 31 * result + y;
        result = 31 * result + z;
        return result;
    }
}
