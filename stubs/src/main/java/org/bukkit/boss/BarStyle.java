// Stand-in for the Paper API (stubs/): boss bar styles, one per line.
package org.bukkit.boss;

public enum BarStyle {
    SOLID,
    SEGMENTED_6,
    SEGMENTED_10,
    SEGMENTED_12,
    SEGMENTED_20,
    ;
}
