/*
 * Captures the next chat message of a player marked as awaiting input and turns it into a party
 * action instead of public chat. Entries in the shared concurrent map mark who is awaiting what,
 * and the first message from that player consumes the entry. A PARTY_CREATE answer runs the party
 * create command on the server thread. A PARTY_INVITE answer is read as a player name, and that
 * player is invited into the sender's party off the main thread.
 */
package fr.quariria.np.parties.plugin.listener;

import com.alessiodp.parties.api.Parties;
import com.alessiodp.parties.api.interfaces.Party;
import com.alessiodp.parties.api.interfaces.PartyInvite;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.np.parties.plugin.NPPartiesPlugin;
import fr.quariria.np.parties.plugin.utils.ChatListenerType;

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
     * Concurrent because AsyncChatEvent fires off the main thread while other code may write
     * entries.
     */
    public final static Map<UUID, ChatListenerType> waitingForInput = new ConcurrentHashMap<>();

    @EventHandler
    public void onPlayerChat(AsyncChatEvent event) {
        if (waitingForInput.containsKey(event.getPlayer().getUniqueId())) {
            // Cancelling keeps the typed answer out of public chat.
            event.setCancelled(true);

            UUID playerUUID = event.getPlayer().getUniqueId();
            String message = PlainTextComponentSerializer.plainText().serialize(event.message());

            // Removing rather than reading means each prompt is answered by exactly one message.
            ChatListenerType type = waitingForInput.remove(playerUUID);
            switch (type) {
                case PARTY_INVITE -> partyInvite(event, playerUUID, message);
                case PARTY_CREATE -> {
                    // Commands have to run on the server thread, so the command is scheduled there
                    // with the raw message as the party name.
                    CustomFuture.supplySyncBukkit(() ->
                            Bukkit.getPlayer(playerUUID).performCommand("party create " + message));
                }
            }
        }
    }

    /**
     * Looks up the sender's party asynchronously, then resolves the message as an online player's
     * name.
     */
    private static void partyInvite(AsyncChatEvent event, UUID playerUUID, String message) {
        CustomFuture.supplyAsyncBukkit(() ->
                Optional.ofNullable(Parties.getApi().getPartyOfPlayer(playerUUID))).thenComposeCustom(party -> {
            Optional<Player> invitedPlayer = Optional.ofNullable(Bukkit.getPlayer(message));
            // For an unknown name, the sender is told and the chain finishes with null; if the
            // sender has no party, it finishes silently.
            if (invitedPlayer.isEmpty()) {
                event.getPlayer().sendMessage(NPPartiesPlugin.INSTANCE.getCommandPrefix()
                        .append(ComponentUtils.translate("quariria-project.parties.message.party.player-not-found", event.getPlayer())));
            } else if (party.isPresent()) {
                return sendInviteToPlayer(party.get(), playerUUID, invitedPlayer.get().getUniqueId());
            }

            return CustomFuture.completedFuture(null);
        });

    }

    private static CustomFuture<PartyInvite> sendInviteToPlayer(Party party, UUID playerUUID, UUID invitedPlayer) {
        // Both UUIDs are converted to Parties API players, with the invited player passed first
        // and the inviter second.
        return CustomFuture.supplyAsyncBukkit(() ->
                party.invitePlayer(Parties.getApi().getPartyPlayer(invitedPlayer), Parties.getApi().getPartyPlayer(playerUUID), true));
    }
}
