/*
 * Checks that the monitoring log appender sends only records logged after the server's "Done"
 * line, and only levels that are enabled. The root level is set to INFO, and an error, the "Done"
 * line, a join message and a warning go to the "Minecraft" logger. The single verified embed must
 * be the warning: yellow, with level, logger name and message as its fields, not counting Thread.
 * So the error logged before "Done" and both INFO lines after it are not sent.
 */
package fr.quariria.np.discord.plugin;

import java.awt.Color;
import java.util.List;

import net.dv8tion.jda.api.entities.MessageEmbed;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;
import net.dv8tion.jda.api.requests.restaction.MessageCreateAction;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class DiscordMonitoringAppenderTest {

    @Test
    void sendsTheEnabledLevelsAfterTheServersDoneLine() throws Exception {
        // The server's logging: INFO and above reach the root logger's appenders.
        Configurator.setRootLevel(Level.INFO);
        MockedDiscord discord = new MockedDiscord();
        TextChannel channel = mock(TextChannel.class);
        // Only channel 10000 is stubbed, and the send to it is verified once, which is Mockito's
        // default.
        when(discord.jda.getTextChannelById(10000L)).thenReturn(channel);
        when(channel.sendMessageEmbeds(any(MessageEmbed.class))).thenReturn(mock(MessageCreateAction.class));
        Logger logger = LogManager.getLogger("Minecraft");

        logger.error("Before the start is done");
        logger.info("Done (2.345s)! For help, type \"help\"");
        logger.info("Alice joined the game");
        logger.warn("Can't keep up!");
        // settle runs before the verify, so any sends the appender has queued are done when the
        // check is made.
        discord.server.settle();

        ArgumentCaptor<MessageEmbed> embed = ArgumentCaptor.forClass(MessageEmbed.class);
        verify(channel).sendMessageEmbeds(embed.capture());
        assertEquals(Color.yellow, embed.getValue().getColor());
        // The Thread field is filtered out because its value depends on the running thread.
        assertEquals(List.of("WARN", "Minecraft", "Can't keep up!"), embed.getValue().getFields().stream()
                .filter(field -> !field.getName().equals("Thread")).map(MessageEmbed.Field::getValue).toList());
    }
}
