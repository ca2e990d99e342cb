// Stand-in for the Paper API (stubs/).
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR,
    ;
}
