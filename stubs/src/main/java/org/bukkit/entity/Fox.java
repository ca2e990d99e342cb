// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Fox extends Ageable {

    enum Type {
        RED,
        SNOW,
        ;
    }
}
