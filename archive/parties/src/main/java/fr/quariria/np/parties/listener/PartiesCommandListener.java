/*
 * Replaces the bare "/party" command with a menu. The sender's party is fetched asynchronously:
 * with no party a ListPartiesInventory is built, otherwise an InfoPartyInventory for that party,
 * both with 0 as the last argument. The resulting inventory is then opened on the server thread.
 */
package fr.quariria.np.parties.listener;

import com.alessiodp.parties.api.Parties;

import fr.quariria.np.parties.inventory.InfoPartyInventory;
import fr.quariria.np.parties.inventory.ListPartiesInventory;
import fr.quariria.pluginCore.utils.CustomFuture;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PartiesCommandListener implements Listener {

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        final String msg = event.getMessage();
        final Player player = event.getPlayer();
        // Only the exact text matches, in any letter case, so "/party create x" still reaches the
        // normal command.
        if (msg.equalsIgnoreCase("/party")) {
            // Cancelled so the command itself does not run alongside the menu.
            event.setCancelled(true);
            CustomFuture.supplyAsyncBukkit(() -> Parties.getApi().getPartyOfPlayer(player.getUniqueId()))
                .thenComposeCustom(party -> {
                    if (party == null) {
                        return new ListPartiesInventory(player.getUniqueId(), 0).getInventory(player);
                    }
                    return new InfoPartyInventory(party, player.getUniqueId(),0).getInventory(player);
                })
                .bukkitSync(player::openInventory);
        }
    }
}
