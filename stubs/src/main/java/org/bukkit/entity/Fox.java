// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Fox extends Ageable {

    void setFoxType(Type type);

    enum Type {
        RED,
        SNOW,
        ;
    }
}
