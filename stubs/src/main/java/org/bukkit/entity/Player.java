// Stand-in for the Paper API (stubs/): an online player, implemented by stubs.StubPlayer.
package org.bukkit.entity;

import java.util.Locale;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only a subset of the real Player interface's methods.
 */
public interface Player extends HumanEntity, OfflinePlayer {

    Locale locale();

    void kick(Component reason);

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    boolean performCommand(String command);

    int getLevel();

    void setLevel(int level);

    float getExp();

    void setExp(float exp);

    void setFoodLevel(int foodLevel);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playSound(Location location, String sound, float volume, float pitch);

    void showTitle(Title title);

    void showBossBar(BossBar bar);

    void hideBossBar(BossBar bar);

    void updateInventory();
}
