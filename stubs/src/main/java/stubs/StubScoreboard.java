// Stand-in for the Paper API (stubs/): a scoreboard's objectives, scores and teams as plain maps.
package stubs;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Keeps objectives and teams in insertion-ordered maps, without the links Paper keeps between
 * them.
 */
public class StubScoreboard implements Scoreboard {

    private final Map<String, StubObjective> objectives = new LinkedHashMap<>();
    private final Map<String, StubTeam> teams = new LinkedHashMap<>();

    @Override
    public Objective registerNewObjective(String name, Criteria criteria, String displayName) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        StubObjective objective = new StubObjective(name, displayName);
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public Objective getObjective(DisplaySlot slot) {
        return objectives.values().stream().filter(objective -> objective.slot == slot).findFirst().orElse(null);
    }

    @Override
    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        StubTeam team = new StubTeam(name);
        teams.put(name, team);
        return team;
    }

    @Override
    public Team getTeam(String name) {
        return teams.get(name);
    }

    /**
     * The sidebar as a client shows it: the title, then the entries by descending score.
     */
    public List<String> sidebarLines() {
        StubObjective sidebar = (StubObjective) getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            return List.of();
        }
        return java.util.stream.Stream.concat(java.util.stream.Stream.of(sidebar.displayName),
                sidebar.scores.entrySet().stream()
                        .sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()))
                        .map(Map.Entry::getKey))
                .map(line -> line.replaceAll("\u00a7.", ""))
                .toList();
    }

    private static final class StubObjective implements Objective {

        private final String name;
        private final String displayName;
        private final Map<String, Integer> scores = new LinkedHashMap<>();
        private DisplaySlot slot;

        private StubObjective(String name, String displayName) {
            this.name = name;
            this.displayName = displayName;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            // An objective already shown in this slot keeps it here, so getObjective returns the
            // first one registered. Paper moves the slot to the newest objective.
            this.slot = slot;
        }

        @Override
        public Score getScore(String entry) {
            return new Score() {

                @Override
                public int getScore() {
                    return scores.getOrDefault(entry, 0);
                }

                @Override
                public void setScore(int score) {
                    scores.put(entry, score);
                }
            };
        }
    }

    private static final class StubTeam implements Team {

        private final String name;
        private final Set<String> entries = new LinkedHashSet<>();
        private ChatColor color;

        private StubTeam(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public ChatColor getColor() {
            return color;
        }

        @Override
        public void setColor(ChatColor color) {
            this.color = color;
        }

        @Override
        public void addEntry(String entry) {
            // Here the entry stays in any other team too, while Paper first removes it from its
            // previous team.
            entries.add(entry);
        }
    }
}
