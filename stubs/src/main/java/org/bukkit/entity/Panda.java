// Stand-in for the Paper API (stubs/).
package org.bukkit.entity;

public interface Panda extends Ageable {

    void setMainGene(Gene gene);

    enum Gene {
        NORMAL,
        LAZY,
        WORRIED,
        PLAYFUL,
        BROWN,
        WEAK,
        AGGRESSIVE,
        ;
    }
}
