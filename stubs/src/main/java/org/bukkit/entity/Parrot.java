// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Parrot extends Ageable {

    void setVariant(Variant variant);

    enum Variant {
        RED,
        BLUE,
        GREEN,
        CYAN,
        GRAY,
        ;
    }
}
