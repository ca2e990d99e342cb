// Stand-in for the Paper API (stubs/): an entry's score in an objective.
package org.bukkit.scoreboard;

public interface Score {

    int getScore();

    void setScore(int score);
}
