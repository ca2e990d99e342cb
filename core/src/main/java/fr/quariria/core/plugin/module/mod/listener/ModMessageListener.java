/*
 * Handles incoming handshake messages on the MOD plugin channel. Each message is decoded into
 * ModChannelData. A modded client whose version differs from the configured mod version is kicked.
 * A matching one is recorded in ModModule's player list, gets the same data sent back on the
 * channel, and is then passed to every registered consumer; unmodded clients are ignored.
 */
package fr.quariria.core.plugin.module.mod.listener;

import fr.quariria.np.core.channel.ChannelEnum;
import fr.quariria.np.core.channel.mod.ModChannelData;
import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.module.mod.ModModule;
import fr.quariria.core.plugin.pluginchannel.ChannelData;
import fr.quariria.core.plugin.pluginchannel.ChannelManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.CustomFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.jetbrains.annotations.NotNull;

public class ModMessageListener implements PluginMessageListener {

    private final JavaPlugin plugin;

    /**
     * Static, so consumers added through addConsumer apply to any listener instance and are kept
     * for as long as the class is loaded; each one is called once per accepted handshake, with the
     * player.
     */
    private static final List<Consumer<Player>> consumers = new ArrayList<>();

    public ModMessageListener(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public static void addConsumer(Consumer<Player> consumer){
        consumers.add(consumer);
    }

    @Override
    public void onPluginMessageReceived(String channel, @NotNull Player player, @NotNull byte[] message) {
        ChannelData<ModChannelData> modChannel = ChannelManager.getChannel(ChannelEnum.MOD);
        // Messages on any other channel name are ignored.
        if (!channel.equals(modChannel.getChannelEnum().getPath())) return;
        ModChannelData modChannelData = new ModChannelData();
        modChannelData.deserialize(message);
        // Only modded clients go further. A version different from the configured mod version gets
        // the player kicked, and nothing more is done for them.
        if(modChannelData.isModded()) {
            if (!NPCorePlugin.getConfigCore().getModVersion().equals(modChannelData.getVersion())) {
                player.kick(ComponentUtils.translate("quariria-project.plugin-core.miss-match-mod-version", player));
                return;
            }
            // The UUID is added before replying because ChannelData.sendMessage drops players not
            // in this list; with the two steps reversed, no reply would be sent.
            ModModule.getPlayersWithMod().add(player.getUniqueId());
            // The reply runs on a Bukkit async task. Once it finishes, bukkitAsync either runs the
            // consumers inline, when the current thread is off the main thread, or schedules them
            // as an async task, so in both cases they run off the main thread.
            CustomFuture.supplyAsyncBukkit(() -> {
                modChannel.sendMessage(player, modChannelData);
                return null;
            }).bukkitAsync(o -> {
                consumers.forEach(consumer -> {
                    consumer.accept(player);
                });
                return null;
            });

        }
    }
}
