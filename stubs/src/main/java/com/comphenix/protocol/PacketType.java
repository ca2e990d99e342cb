// Stand-in for ProtocolLib's packet types (stubs/): the packets the suite sends.
package com.comphenix.protocol;

public class PacketType {

    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    public static class Play {

        public static class Server {

            public static final PacketType BLOCK_ACTION = new PacketType("BLOCK_ACTION");
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
