// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Llama extends Ageable {

    void setColor(Color color);

    enum Color {
        CREAMY,
        WHITE,
        BROWN,
        GRAY,
        ;
    }
}
