// Stand-in for the Parties plug-in API (stubs/): lookups of parties and party players.
package com.alessiodp.parties.api.interfaces;

import java.util.LinkedList;
import java.util.UUID;

public interface PartiesAPI {

    /**
     * The party of that player, or null when they have none.
     */
    Party getPartyOfPlayer(UUID playerUuid);

    PartyPlayer getPartyPlayer(UUID playerUuid);

    /**
     * The party with that id, or null.
     */
    Party getParty(UUID partyId);

    /**
     * At most number parties, by name, skipping the first offset ones.
     */
    LinkedList<Party> getPartiesListByName(int number, int offset);

    PartiesOptions getOptions();
}
