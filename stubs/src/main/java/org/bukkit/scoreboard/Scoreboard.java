// Stand-in for the Paper API (stubs/): implemented by stubs.StubScoreboard.
package org.bukkit.scoreboard;

public interface Scoreboard {

    Objective registerNewObjective(String name, Criteria criteria, String displayName);

    Objective getObjective(DisplaySlot slot);

    Team registerNewTeam(String name);

    Team getTeam(String name);
}
