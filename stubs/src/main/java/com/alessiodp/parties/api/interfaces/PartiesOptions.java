// Stand-in for the Parties plug-in API (stubs/): the settings of Parties.
package com.alessiodp.parties.api.interfaces;

public interface PartiesOptions {

    /**
     * The most members a party may have; -1 (the default) is unlimited.
     */
    int getPartyMembersLimit();
}
