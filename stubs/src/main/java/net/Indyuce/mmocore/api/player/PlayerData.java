// Stand-in for MMOCore's player data (stubs/): a plain level per player, 0 until set.
package net.Indyuce.mmocore.api.player;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

public class PlayerData {

    private static final Map<UUID, PlayerData> DATA = new ConcurrentHashMap<>();

    private int level;

    public static PlayerData get(OfflinePlayer player) {
        return DATA.computeIfAbsent(player.getUniqueId(), uuid -> new PlayerData());
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
