/*
 * Looks up MMOCore player data by Player or by UUID and wraps it in an Optional, which is empty
 * when MMOCore has not loaded that player's data.
 */
package fr.quariria.np.enderchest.utils;

import java.util.Optional;
import java.util.UUID;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.entity.Player;

public class MmoUtils {

    public static Optional<PlayerData> getMmoCorePlayerData(Player player) {
        return getMmoCorePlayerData(player.getUniqueId());
    }

    public static Optional<PlayerData> getMmoCorePlayerData(UUID playerUuid) {
        // PlayerData.get is only reached once isLoaded confirms the UUID, and the Player overload
        // just delegates here with its UUID.
        if(MMOCore.plugin.playerDataManager.isLoaded(playerUuid)) {
            return Optional.of(PlayerData.get(playerUuid));
        }
        return Optional.empty();
    }


}
