// Stand-in for the Parties plug-in API (stubs/): a pending invite into a party.
package com.alessiodp.parties.api.interfaces;

public interface PartyInvite {
}
