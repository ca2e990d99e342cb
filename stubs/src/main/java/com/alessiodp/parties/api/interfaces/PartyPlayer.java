// Stand-in for the Parties plug-in API (stubs/): a player as Parties knows them.
package com.alessiodp.parties.api.interfaces;

import java.util.UUID;

public interface PartyPlayer {

    /**
     * The id of the player's party, or null when they have none.
     */
    UUID getPartyId();

    UUID getPlayerUUID();

    /**
     * Asks the party's leader to let this player in; the leader may then accept.
     */
    void askToJoin(Party party);
}
