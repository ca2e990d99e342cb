// Stand-in for the Paper API (stubs/): an online player, implemented by stubs.StubPlayer.
package org.bukkit.entity;

import java.util.Locale;

import net.kyori.adventure.text.Component;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer {

    Locale locale();

    void kick(Component reason);

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    boolean performCommand(String command);

    int getLevel();

    void setLevel(int level);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();
}
