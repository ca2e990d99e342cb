/*
 * Feeds a player's Paper chat message to the arena editor's pending prompt, as plain text, instead
 * of broadcasting it.
 */
package fr.quariria.np.coliseum.plugin.arena.listener;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Paper twin of {@link ArenaEditorSpigotChatListener}: the same prompts, from Paper's chat event.
 */
public class ArenaEditorPaperChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncChatEvent event) {
        // Players without a pending prompt in waitingForInput chat normally.
        if (!ArenaEditorChatListener.waitingForInput.containsKey(event.getPlayer().getUniqueId())) return;
        // Cancelling keeps the typed answer out of public chat.
        event.setCancelled(true);
        ArenaEditorChatListener.dispatch(event.getPlayer(), PlainTextComponentSerializer.plainText().serialize(event.message()));
    }
}
