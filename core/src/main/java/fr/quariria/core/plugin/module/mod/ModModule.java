/*
 * Module that sets up the client-mod plugin channels and tracks which players run the mod.
 * onEnable registers the MOD channel with ModMessageListener for incoming handshakes, an
 * outgoing-only CUSTOM_BLOCK channel, and ModOnQuitListener. The handshake listener adds players
 * to the shared UUID list, the quit listener removes them, and ChannelData.sendMessage sends only
 * to players found in it. The module needs no dependencies.
 */
package fr.quariria.core.plugin.module.mod;

import fr.quariria.np.core.channel.ChannelEnum;
import fr.quariria.np.core.channel.customblock.CustomBlockChannelData;
import fr.quariria.np.core.channel.mod.ModChannelData;
import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.dependency.DependencyManager;
import fr.quariria.core.plugin.module.AbstractModule;
import fr.quariria.core.plugin.module.mod.listener.ModMessageListener;
import fr.quariria.core.plugin.module.mod.listener.ModOnQuitListener;
import fr.quariria.core.plugin.pluginchannel.ChannelData;
import fr.quariria.core.plugin.pluginchannel.ChannelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.Bukkit;

public class ModModule extends AbstractModule {

    /**
     * Static, so there is one list for all instances; it gates every ChannelData.sendMessage call
     * and stays empty until a modded client completes the handshake.
     */
    private static final List<UUID> PLAYERS_WITH_MOD = new ArrayList<>();

    public ModModule(AbstractProjectPlugin plugin) {
        super(plugin, ModModule.class);
    }

    @Override
    public void onDisable() {
        // Do nothing
    }

    @Override
    public void onEnable() {
        //Register channel module
        ChannelData<ModChannelData> channelData = new ChannelData<>(plugin, ChannelEnum.MOD, new ModMessageListener(plugin));
        // ChannelManager keys channels by data class, so this is the entry ModMessageListener
        // finds when it looks up ChannelEnum.MOD.
        ChannelManager.registerChannel(channelData);
        // Outgoing only: custom-block changes sent by CustomBlockManager.
        ChannelManager.registerChannel(new ChannelData<CustomBlockChannelData>(plugin, ChannelEnum.CUSTOM_BLOCK, null));
        Bukkit.getServer().getPluginManager().registerEvents(new ModOnQuitListener(), plugin);
    }

    @Override
    public Stream<DependencyManager> getDependencyRequired() {
        // An empty stream makes dependenciesMet return true without logging.
        return Stream.empty();
    }

    /**
     * Returns the live list itself, so the add and remove done by the listeners act on this shared
     * state.
     */
    public static List<UUID> getPlayersWithMod() {
        return PLAYERS_WITH_MOD;
    }
}
