// Stand-in for the Paper API (stubs/): plugin channels between the server and the clients.
package org.bukkit.plugin.messaging;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {

    private record Registration(String channel, PluginMessageListener listener) {
    }

    private final Set<String> outgoing = ConcurrentHashMap.newKeySet();
    private final List<Registration> incoming = new CopyOnWriteArrayList<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(channel);
    }

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.add(new Registration(channel, listener));
    }

    public boolean isOutgoingChannelRegistered(String channel) {
        return outgoing.contains(channel);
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
