// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Rabbit extends Ageable {

    void setRabbitType(Type type);

    enum Type {
        BROWN,
        WHITE,
        BLACK,
        BLACK_AND_WHITE,
        GOLD,
        SALT_AND_PEPPER,
        THE_KILLER_BUNNY,
        ;
    }
}
