// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Parrot extends Ageable {

    enum Variant {
        RED,
        BLUE,
        GREEN,
        CYAN,
        GRAY,
        ;
    }
}
