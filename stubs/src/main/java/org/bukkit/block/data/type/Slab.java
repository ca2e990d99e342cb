// Stand-in for the Paper API (stubs/): the state of a slab block.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Slab extends BlockData {

    Type getType();

    enum Type {
        TOP,
        BOTTOM,
        DOUBLE,
        ;
    }
}
