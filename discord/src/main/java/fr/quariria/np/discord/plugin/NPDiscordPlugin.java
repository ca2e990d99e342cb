/*
 * Wires the Discord module into the server plugin lifecycle. enable registers the config and
 * link-data managers and starts the bot. Only if the bot connects does it register the two
 * commands, an optional appender that forwards log records to Discord, and LuckPerms listeners for
 * node add and remove events. onDisable detaches the appender, shuts the bot down and closes the
 * recorded subscriptions.
 */
package fr.quariria.np.discord.plugin;

import fr.quariria.core.plugin.AbstractProjectPlugin;
import fr.quariria.core.plugin.command.CommandRegister;
import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.PluginConfigType;
import fr.quariria.np.discord.plugin.command.DiscordCreateLinkMessageCommand;
import fr.quariria.np.discord.plugin.command.DiscordLinkCommand;
import fr.quariria.np.discord.plugin.data.DiscordConfigData;
import fr.quariria.np.discord.plugin.data.DiscordConfigManager;
import fr.quariria.np.discord.plugin.data.DiscordManager;
import fr.quariria.np.discord.plugin.listener.DiscordMonitoringAppender;
import fr.quariria.np.discord.plugin.listener.LuckPermsAddListener;
import fr.quariria.np.discord.plugin.listener.LuckPermsRemoveListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.EventSubscription;
import net.luckperms.api.event.node.NodeAddEvent;
import net.luckperms.api.event.node.NodeRemoveEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;

public final class NPDiscordPlugin extends AbstractProjectPlugin {

    private DiscordBot discordBot;
    /**
     * Kept so that onDisable can close each subscription; the list stays empty when the bot failed
     * to start.
     */
    private final List<EventSubscription<?>> eventList = new ArrayList<>();
    /**
     * Non-null only while the appender is attached to the root logger, which tells onDisable
     * whether to detach it.
     */
    private DiscordMonitoringAppender monitoringAppender;

    @SuppressWarnings("unused")
    public NPDiscordPlugin() {
        super(NPDiscordPlugin.class);
    }

    @Override
    protected void enable() {
        discordBot = new DiscordBot(this);

        DiscordConfigManager configManager = new DiscordConfigManager();
        DataManager.registerManager(configManager);

        // Only index 0 is read here, and that one object is handed to the bot, both commands and
        // both listeners.
        DiscordConfigData config = configManager.getData(0);
        DiscordManager manager = new DiscordManager();
        DataManager.registerManager(manager);

        // Everything below needs a live JDA client. DiscordCreateLinkMessageCommand reads the
        // client in its constructor, so creating it before start would capture null.
        if (discordBot.start(config, manager).isPresent()) {
            CommandRegister.registerCommand(new DiscordCreateLinkMessageCommand(), this);
            CommandRegister.registerCommand(new DiscordLinkCommand(config, manager), this);

            // An empty set of log levels means nothing is forwarded, so no appender is created.
            if (!config.getEnabledLogLevels().isEmpty()) {
                final var appender = new DiscordMonitoringAppender(config);
                // The appender is started before it is attached, and updateLoggers then makes
                // existing loggers route to it.
                appender.start();

                final var context = (LoggerContext) LogManager.getContext(false);
                final var configuration = context.getConfiguration();

                configuration.addAppender(appender);

                final var rootLogger = configuration.getRootLogger();
                rootLogger.addAppender(appender, null, null);

                context.updateLoggers();
                monitoringAppender = appender;
            }

            LuckPermsHook.init();
            final EventBus eventBus = LuckPermsHook.getLuckPerms().getEventBus();
            // Both listeners share the config and manager used by the commands, and each
            // subscription is recorded so it can be closed on disable.
            eventList.add(eventBus.subscribe(this, NodeAddEvent.class, new LuckPermsAddListener(config, manager)));
            eventList.add(eventBus.subscribe(this, NodeRemoveEvent.class, new LuckPermsRemoveListener(config, manager)));
            configManager.mapConfig(config);
        }
    }

    @Override
    public Optional<String> getModVersion() {
        return Optional.empty();
    }

    @Override
    public String getPluginName() {
        return "discord";
    }

    @Override
    protected Map<? extends PluginConfigType, InventoryItemConfig> getInventoryItemConfig() {
        return Map.of();
    }

    @Override
    public void onDisable() {
        if (monitoringAppender != null) {
            final var context = (LoggerContext) LogManager.getContext(false);
            context.getConfiguration().getRootLogger().removeAppender(monitoringAppender.getName());
            context.updateLoggers();
            monitoringAppender.stop();
            monitoringAppender = null;
        }

        if (discordBot != null) {
            discordBot.shutdown();
        }

        eventList.forEach(EventSubscription::close);
    }
}
