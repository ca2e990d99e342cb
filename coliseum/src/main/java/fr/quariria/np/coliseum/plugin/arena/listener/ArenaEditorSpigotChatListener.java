/*
 * Intercepts chat from players who have a pending arena-editor prompt, cancels the message so it
 * is not broadcast, and passes it to ArenaEditorChatListener.dispatch; other players chat
 * normally.
 */
package fr.quariria.np.coliseum.plugin.arena.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ArenaEditorSpigotChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        if (!ArenaEditorChatListener.waitingForInput.containsKey(event.getPlayer().getUniqueId())) return;
        event.setCancelled(true);
        ArenaEditorChatListener.dispatch(event.getPlayer(), event.getMessage());
    }
}
