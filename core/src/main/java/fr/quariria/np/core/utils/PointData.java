package fr.quariria.np.core.utils;

import fr.quariria.np.core.channel.AbstractChannelData;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A point of a grid, e.g. a skill-tree node.
 */
@Getter
@Setter
@Accessors(chain = true)
public class PointData extends AbstractChannelData {

    private int x;
    private int y;

    public PointData() {
    }
}
