// Stand-in for the Paper API (stubs/): boss bar colours, one per line.
package org.bukkit.boss;

public enum BarColor {
    PINK,
    BLUE,
    RED,
    GREEN,
    YELLOW,
    PURPLE,
    WHITE,
    ;
}
