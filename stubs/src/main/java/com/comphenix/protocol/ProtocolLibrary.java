// Stand-in for ProtocolLib's entry point (stubs/): hands out the protocol manager.
package com.comphenix.protocol;

import stubs.StubProtocolManager;

public class ProtocolLibrary {

    private static final ProtocolManager MANAGER = new StubProtocolManager();

    public static ProtocolManager getProtocolManager() {
        return MANAGER;
    }
}
