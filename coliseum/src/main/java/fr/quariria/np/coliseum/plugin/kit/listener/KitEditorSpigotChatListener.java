package fr.quariria.np.coliseum.plugin.kit.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Spigot chat listener. Cancels the message and hands it to
 * {@link KitEditorChatListener} only while the player has a pending entry.
 */
public class KitEditorSpigotChatListener implements Listener {
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Players with no pending request chat normally. The event is cancelled only while a
        // request is waiting.
        if (!KitEditorChatListener.waitingForInput.containsKey(event.getPlayer().getUniqueId())) {
            return;
        }
        event.setCancelled(true);
        KitEditorChatListener.dispatch(event.getPlayer(), event.getMessage());
    }
}
