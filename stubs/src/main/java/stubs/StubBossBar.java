// Stand-in for the Paper API (stubs/): a boss bar's title, colour, progress and players.
package stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class StubBossBar implements BossBar {

    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final BarColor color;
    private String title;
    private double progress = 1;

    /**
     * The style argument is dropped and no getStyle value is kept, whereas Bukkit's boss bar
     * stores the style it was created with.
     */
    public StubBossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
    }

    public BarColor getColor() {
        return color;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public double getProgress() {
        return progress;
    }

    @Override
    public void setProgress(double progress) {
        if (progress < 0 || progress > 1) {
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        }
        this.progress = progress;
    }

    @Override
    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    @Override
    public void removePlayer(Player player) {
        players.remove(player);
    }

    @Override
    public void removeAll() {
        players.clear();
    }

    @Override
    public List<Player> getPlayers() {
        return List.copyOf(players);
    }
}
