/*
 * Wraps one plugin messaging channel named by a ChannelEnum path. Construction registers the
 * channel with the server's Messenger for outgoing messages and, when a listener is given, for
 * incoming ones. sendMessage serializes data of the channel's declared data class and sends it
 * only to players in ModModule's mod list.
 */
package fr.quariria.core.plugin.pluginchannel;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ChannelEnum;
import fr.quariria.core.plugin.module.mod.ModModule;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

@Getter
public class ChannelData<D extends AbstractChannelData> {
    private final JavaPlugin plugin;
    private final ChannelEnum channelEnum;
    private final String pluginChannelName;

    public ChannelData(JavaPlugin plugin, ChannelEnum channelEnum, PluginMessageListener pluginMessageListener) {
        this.channelEnum = channelEnum;
        this.pluginChannelName = channelEnum.getPath();
        this.plugin = plugin;
        this.plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, pluginChannelName);
        // A null listener makes the channel outgoing only, as used for CUSTOM_BLOCK.
        if (pluginMessageListener != null)
            this.plugin.getServer().getMessenger().registerIncomingPluginChannel(plugin, pluginChannelName, pluginMessageListener);
        this.plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, pluginChannelName);
    }

    public void sendMessage(Player player, D data) {
        // The check compares exact classes, so a subclass of the declared data class is rejected
        // with IllegalArgumentException.
        if (!data.getClass().equals(channelEnum.getDataClass()))
            throw new IllegalArgumentException("Data class does not match channel class");

        // Players without the mod are skipped silently: nothing is sent and no exception is
        // thrown.
        if (ModModule.getPlayersWithMod().contains(player.getUniqueId())) {
            player.sendPluginMessage(plugin, pluginChannelName, data.serialize());
        }
    }

}
