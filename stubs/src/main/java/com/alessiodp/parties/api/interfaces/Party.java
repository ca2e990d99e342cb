// Stand-in for the Parties plug-in API (stubs/): a party.
package com.alessiodp.parties.api.interfaces;

import java.util.Set;
import java.util.UUID;

public interface Party {

    UUID getId();

    String getName();

    UUID getLeader();

    Set<UUID> getMembers();

    /**
     * Invites the player, who may then accept; null when they already have a party or this one is
     * full.
     */
    PartyInvite invitePlayer(PartyPlayer invited, PartyPlayer inviter, boolean sendMessages);
}
