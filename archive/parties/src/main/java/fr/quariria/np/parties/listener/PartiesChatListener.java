/*
 * Consumes the next chat message of a player registered in waitingForInput and turns it into a
 * party action instead of public chat. The public map is read and cleared here but never filled
 * here. onPlayerChat cancels the message, removes the entry, and dispatches on its
 * ChatListenerType. It either runs "party create <message>" on the server thread, or looks up the
 * sender's party off the main thread and invites the online player the message names.
 */
package fr.quariria.np.parties.listener;

import com.alessiodp.parties.api.Parties;
import com.alessiodp.parties.api.interfaces.Party;
import com.alessiodp.parties.api.interfaces.PartyInvite;

import fr.quariria.np.parties.NPParties;
import fr.quariria.np.parties.utils.ChatListenerType;
import fr.quariria.pluginCore.utils.ComponentUtils;
import fr.quariria.pluginCore.utils.CustomFuture;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PartiesChatListener implements Listener {

    /**
     * Concurrent because onPlayerChat reads and removes entries on the asynchronous chat thread.
     */
    public static final Map<UUID, ChatListenerType> waitingForInput = new ConcurrentHashMap<>();

    @EventHandler
    public void onPlayerChat(AsyncChatEvent event) {
        if (waitingForInput.containsKey(event.getPlayer().getUniqueId())) {
            // Cancelled so the typed input is never broadcast as chat.
            event.setCancelled(true);
            final UUID playerUUID = event.getPlayer().getUniqueId();
            final String message = PlainTextComponentSerializer.plainText().serialize(event.message());

            // Removing rather than reading means each registration consumes exactly one message;
            // later messages chat normally.
            final ChatListenerType type = waitingForInput.remove(playerUUID);
            switch (type) {
                case PARTY_INVITE -> partyInvite(event, playerUUID, message);
                // performCommand runs through supplySyncBukkit because commands are dispatched on
                // the server thread; the raw text is appended, so "My Team" becomes "party create
                // My Team".
                case PARTY_CREATE -> CustomFuture.supplySyncBukkit(() -> Bukkit.getPlayer(playerUUID).performCommand("party create " + message));
            }
        }
    }

    /**
     * Resolves the typed text with Bukkit.getPlayer(String) against online players; an unmatched
     * name sends the translated not-found message, and a sender without a party gets no invite and
     * no message. Both of these paths finish with a completed null future.
     */
    private static void partyInvite(AsyncChatEvent event, UUID playerUUID, String message) {
        CustomFuture.supplyAsyncBukkit(() -> Optional.ofNullable(Parties.getApi().getPartyOfPlayer(playerUUID)))
            .thenComposeCustom(party -> {
                final Optional<Player> invitedPlayer = Optional.ofNullable(Bukkit.getPlayer(message));
                if (invitedPlayer.isEmpty()) {
                    event.getPlayer().sendMessage(NPParties.INSTANCE.getCommandPrefix().append(ComponentUtils.translate("quariria-project.parties.message.party.player-not-found", event.getPlayer())));
                } else if (party.isPresent()) {
                    return sendInviteToPlayer(party.get(), playerUUID, invitedPlayer.get().getUniqueId());
                }
                return CustomFuture.completedFuture(null);
            });
    }

    /**
     * Passes the invited player's and the inviter's party records to invitePlayer, together with a
     * true flag, on an asynchronous task.
     */
    private static CustomFuture<PartyInvite> sendInviteToPlayer(Party party, UUID playerUUID, UUID invitedPlayer) {
        return CustomFuture.supplyAsyncBukkit(() -> party.invitePlayer(Parties.getApi().getPartyPlayer(invitedPlayer), Parties.getApi().getPartyPlayer(playerUUID), true));
    }
}
