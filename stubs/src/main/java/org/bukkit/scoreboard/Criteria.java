// Stand-in for the Paper API (stubs/): what an objective counts.
package org.bukkit.scoreboard;

public interface Criteria {

    Criteria DUMMY = () -> "dummy";

    String getName();
}
