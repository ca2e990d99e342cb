// Stand-in for the Paper API (stubs/).
package org.bukkit;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD,
    ;
}
