// Stand-in for ProtocolLib (stubs/): a sent packet reaches the player's stand-in client.
package stubs;

import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;

public class StubProtocolManager implements ProtocolManager {

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        ((StubPlayer) receiver).receivePacket(packet);
    }
}
