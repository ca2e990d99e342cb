// Stand-in for the Paper API (stubs/).
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.ChatColor;

public interface Team {

    String getName();

    ChatColor getColor();

    void setColor(ChatColor color);

    void addEntry(String entry);
}
