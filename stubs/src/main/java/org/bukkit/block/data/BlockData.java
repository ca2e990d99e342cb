// Stand-in for the Paper API (stubs/): the state of a placed block.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {

    Material getMaterial();
}
