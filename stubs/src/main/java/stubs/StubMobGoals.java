// Stand-in for the Paper API (stubs/): each mob's goals by priority, run every server tick. A goal
// that should activate starts unless a running goal of a lower or equal priority number holds one
// of its types; it stops those of a higher number it shares a type with, and stops itself once it
// should no longer stay active. Running goals are ticked.
package stubs;

import com.destroystokyo.paper.entity.ai.Goal;
import com.destroystokyo.paper.entity.ai.GoalType;
import com.destroystokyo.paper.entity.ai.MobGoals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Mob;

public class StubMobGoals implements MobGoals {

    private static final class Entry {

        private final int priority;
        private final Goal<?> goal;
        private boolean running;

        private Entry(int priority, Goal<?> goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private boolean shares(Entry other) {
            return !Collections.disjoint(goal.getTypes(), other.goal.getTypes());
        }
    }

    private final Map<Mob, List<Entry>> goals = new ConcurrentHashMap<>();

    @Override
    public <T extends Mob> void addGoal(T mob, int priority, Goal<T> goal) {
        List<Entry> entries = goals.computeIfAbsent(mob, key -> new ArrayList<>());
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    @Override
    public <T extends Mob> void removeAllGoals(T mob, GoalType type) {
        List<Entry> entries = goals.getOrDefault(mob, new ArrayList<>());
        entries.stream().filter(entry -> entry.goal.getTypes().contains(type) && entry.running)
                .forEach(entry -> entry.goal.stop());
        entries.removeIf(entry -> entry.goal.getTypes().contains(type));
    }

    void tick() {
        goals.keySet().removeIf(mob -> !mob.isValid());
        goals.forEach((mob, entries) -> {
            if (!mob.hasAI()) {
                return;
            }
            for (Entry entry : List.copyOf(entries)) {
                if (entry.running && !entry.goal.shouldStayActive()) {
                    entry.running = false;
                    entry.goal.stop();
                } else if (!entry.running && entries.stream().noneMatch(other -> other.running
                        && other.priority <= entry.priority && other.shares(entry)) && entry.goal.shouldActivate()) {
                    entries.stream().filter(other -> other.running && other.shares(entry)).forEach(other -> {
                        other.running = false;
                        other.goal.stop();
                    });
                    entry.running = true;
                    entry.goal.start();
                }
            }
            List.copyOf(entries).stream().filter(entry -> entry.running).forEach(entry -> entry.goal.tick());
        });
    }
}
