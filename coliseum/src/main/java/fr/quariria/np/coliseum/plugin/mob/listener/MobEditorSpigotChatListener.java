/*
 * Diverts a player's chat message to the mob editor while a prompt is pending for them, and
 * cancels the event so the typed value is not broadcast.
 */
package fr.quariria.np.coliseum.plugin.mob.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MobEditorSpigotChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Players with no pending prompt chat normally.
        if (!MobEditorChatListener.waitingForInput.containsKey(event.getPlayer().getUniqueId()))
            return;

        event.setCancelled(true);
        MobEditorChatListener.dispatch(event.getPlayer(), event.getMessage());
    }
}
