// Stand-in for ProtocolLib's protocol manager (stubs/), served by stubs.StubProtocolManager.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;

public interface ProtocolManager {

    void sendServerPacket(Player receiver, PacketContainer packet);
}
