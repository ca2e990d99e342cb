// Stand-in for the Paper API (stubs/).
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {

    void setPlayerProfile(PlayerProfile profile);

    boolean setOwningPlayer(OfflinePlayer owner);
}
