// Stand-in for the Paper API (stubs/): what a player's interaction was, one per line.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK,
    RIGHT_CLICK_AIR,
    ;
}
