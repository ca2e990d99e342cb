/*
 * On join, a player still in an arena game is handed back to that game; anyone else has any stored
 * snapshot applied. restore reads the player's ArenaPendingRestoreData and puts back inventory,
 * armour, off-hand, experience, game mode and location. It then deletes the record, so a second
 * call finds nothing and returns.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.game.data.ArenaPendingRestoreData;

import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class ArenaGameReconnectListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        UUID playerId = player.getUniqueId();

        Optional<ArenaGame> game = ArenaGameManager.findGameOf(playerId);
        // This branch returns without restoring, so the snapshot stays stored while the player is
        // still in a game.
        if (game.isPresent()) {
            game.get().handleReconnect(player);
            return;
        }
        restore(player);
    }

    /**
     * Applies the player's stored snapshot, if any, and deletes it; ArenaGame restores its
     * participants through here too.
     */
    static void restore(Player player) {
        UUID playerId = player.getUniqueId();
        ArenaPendingRestoreData pending = NPColiseumPlugin.getArenaPendingRestoreManager().getData().get(playerId);
        if (pending == null) {
            return;
        }
        // Every active effect is removed first; the snapshot read here carries no effects, so the
        // player comes back with none.
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
        PlayerInventory inventory = player.getInventory();
        // Arrays are sized to the stored lists and applied in slot order.
        inventory.setContents(pending.getContents().toArray(new ItemStack[0]));
        inventory.setArmorContents(pending.getArmorContents().toArray(new ItemStack[0]));
        inventory.setItemInOffHand(pending.getOffHand());
        player.setLevel(pending.getExpLevel());
        player.setExp(pending.getExp());
        player.setGameMode(pending.getGameMode());
        Location location = pending.getLocation().toLocation();
        // When toLocation yields null the teleport is skipped, yet the record is still deleted
        // below.
        if (location != null) {
            player.teleport(location);
        }
        NPColiseumPlugin.getArenaPendingRestoreManager().deletePendingRestore(playerId);
    }
}
