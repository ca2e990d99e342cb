/*
 * Intercepts the bare /party command and opens a menu in its place: players without a party get
 * the party list, and party members get their own party's details.
 */
package fr.quariria.np.parties.plugin.listener;

import com.alessiodp.parties.api.Parties;

import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.np.parties.plugin.inventory.InfoPartyInventory;
import fr.quariria.np.parties.plugin.inventory.ListPartiesInventory;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Listener global for commands
 */
public class PartiesCommandListener implements Listener {

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        String msg = event.getMessage();
        Player player = event.getPlayer();

        // Only the exact command matches, ignoring case; /party with arguments is left untouched.
        if (msg.equalsIgnoreCase("/party")) {
            event.setCancelled(true);
            // The party lookup runs asynchronously, and the built inventory is opened back on the
            // server thread through bukkitSync.
            CustomFuture.supplyAsyncBukkit(() -> Parties.getApi().getPartyOfPlayer(player.getUniqueId()))
                    .thenComposeCustom(party -> {
                        if (party == null) {
                            return new ListPartiesInventory(player.getUniqueId(), 0).getInventory(player);
                        } else {
                            return new InfoPartyInventory(party, player.getUniqueId(), 0).getInventory(player);
                        }
                    }).bukkitSync(player::openInventory);
        }
    }
}
