// Stand-in for the Paper API (stubs/).
package org.bukkit.scoreboard;

public interface Objective {

    String getName();

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
