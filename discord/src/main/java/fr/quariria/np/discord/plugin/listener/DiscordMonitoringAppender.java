/*
 * Forwards selected Log4j events to a Discord text channel as embeds. append filters events by
 * startup state and configured level, copies each one into an immutable MonitoringLog, and passes
 * sending to CustomFuture.supplyAsyncBukkit. send then builds the embed with a level color and
 * truncated fields. The enable flag is shared by these steps: it opens at the startup-complete
 * console line and closes again when a send fails.
 */
package fr.quariria.np.discord.plugin.listener;

import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.np.discord.plugin.DiscordBot;
import fr.quariria.np.discord.plugin.data.DiscordConfigData;

import java.awt.Color;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Instant;

import lombok.Getter;

import net.dv8tion.jda.api.EmbedBuilder;
import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;

@Getter
public class DiscordMonitoringAppender extends AbstractAppender {

    private final JDA jda;
    private final DiscordConfigData config;
    private boolean enable;

    public DiscordMonitoringAppender(DiscordConfigData config) {
        // The arguments are the name, no filter, no layout, ignoreExceptions set to true, and no
        // properties.
        super("QuaririaDiscordMonitoring", null, null, true, null);
        this.jda = DiscordBot.getJda();
        this.config = config;
        this.enable = !this.config.isMonitoringAfterServerDone();
    }

    @Override
    public void append(LogEvent event) {
        if (event == null || event.getMessage() == null) return;

        // This text is checked below for the startup-complete marker, and the marker line itself
        // is forwarded when its level is enabled.
        String message = event.getMessage().getFormattedMessage();

        // The server has finished starting, start forwarding logs
        if (!enable && message.contains("! For help, type \"help\"")) enable = true;
        else if (!enable) return;
        

        if (config.getEnabledLogLevels() == null || !config.getEnabledLogLevels().contains(event.getLevel().name())) return;

        Throwable throwable = event.getThrown();
        String stacktrace = formatStacktrace(throwable);

        // The thread name is read here because send runs later from the CustomFuture task,
        // possibly on another thread.
        MonitoringLog log = new MonitoringLog(
                Instant.ofEpochMilli(event.getTimeMillis()),
                event.getLevel(),
                event.getLoggerName(),
                Thread.currentThread().getName(),
                message,
                stacktrace
        );

        CustomFuture.supplyAsyncBukkit(() -> {
            send(log);
            return null;
        });
    }

    private String formatStacktrace(Throwable throwable) {
        if (throwable == null) return null;

        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private void send(MonitoringLog log) {
        TextChannel channel = jda.getTextChannelById(config.getMonitoringChannelId());
        if (channel == null) return;

        EmbedBuilder embed = new EmbedBuilder()
                .setTitle("🚨 Server Log")
                .setColor(mapColor(log.level()))
                .setTimestamp(log.timestamp())
                .addField("Level", log.level().name(), true)
                .addField("Logger", log.logger(), true)
                .addField("Thread", log.thread(), true)
                .addField("Message", truncate(log.message(), 1024), false);

        if (log.stacktrace() != null) {
            // 1024 characters is Discord's limit for an embed field value.
            embed.addField("Stacktrace", truncate(log.stacktrace(), 1024), false);
        }

        // After a failed send, forwarding stops until the startup marker is logged again. The
        // failure is rethrown inside JDA's callback rather than to the logger.
        channel.sendMessageEmbeds(embed.build()).queue(s -> {}, throwable -> {
            enable = false;
            throw new RuntimeException(throwable);
        });
    }

    private Color mapColor(Level level) {
        if (Level.FATAL.equals(level)) return Color.black;
        if (Level.ERROR.equals(level)) return Color.red;
        if (Level.WARN.equals(level)) return Color.yellow;
        if (Level.INFO.equals(level)) return Color.blue;
        return Color.lightGray;
    }

    private String truncate(String text, int max) {
        if (text == null) return null;
        if (text.length() <= max) return text;
        // Keeps the result at exactly max characters: a 2000-character message with max 1024
        // becomes its first 1021 characters plus "...".
        return text.substring(0, max - 3) + "...";
    }

    private record MonitoringLog(
            Instant timestamp,
            Level level,
            String logger,
            String thread,
            String message,
            String stacktrace
    ) {

    }
}
