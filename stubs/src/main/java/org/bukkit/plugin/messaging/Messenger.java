// Stand-in for the Paper API (stubs/): plugin channels between the server and the clients.
package org.bukkit.plugin.messaging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {

    private record Registration(String channel, PluginMessageListener listener) {
    }

    private final List<Registration> incoming = new CopyOnWriteArrayList<>();

    /**
     * Nothing to set up: a plugin message always reaches the player's stand-in.
     */
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
    }

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.add(new Registration(channel, listener));
    }

    /**
     * A message a client sent on a channel, handed to every listener of that channel.
     */
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        incoming.stream()
                .filter(registration -> registration.channel().equals(channel))
                .forEach(registration -> registration.listener().onPluginMessageReceived(channel, source, message));
    }
}
