// Stand-in for the Parties plug-in API (stubs/): the entry point to the API of the running Parties.
package com.alessiodp.parties.api;

import com.alessiodp.parties.api.interfaces.PartiesAPI;

public final class Parties {

    private static PartiesAPI api;

    private Parties() {
    }

    /**
     * Throws IllegalStateException while Parties is not enabled.
     */
    public static PartiesAPI getApi() {
        if (api == null) {
            throw new IllegalStateException("Parties is not initialised");
        }
        return api;
    }

    /**
     * Set by the Parties plug-in when it is enabled.
     */
    public static void setApi(PartiesAPI api) {
        Parties.api = api;
    }
}
