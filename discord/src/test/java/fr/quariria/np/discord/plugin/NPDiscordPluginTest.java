/*
 * Starts the example server on the default config, with nothing mocked, and checks four things:
 * the Discord plug-in still enables, it logs the bot's startup failure, it answers the link
 * command with no message, and the config it writes leaves out its runtime fields.
 */
package fr.quariria.np.discord.plugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubPlayer;
import stubs.StubServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NPDiscordPluginTest {

    @Test
    void enablesWithoutTheBotOnTheDefaultConfig() throws Exception {
        List<String> logged = new CopyOnWriteArrayList<>();
        // The handler is attached before the server starts, so the startup failure message is
        // recorded.
        Logger.getLogger("NPDiscord").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        StubServer server = ExampleServer.startFresh();

        assertTrue(server.getPluginManager().isPluginEnabled("NPDiscord"));
        assertTrue(logged.stream().anyMatch(message -> message.startsWith("DiscordBot startup failed!")), logged::toString);
        StubPlayer alice = server.join("Alice", Locale.US);
        alice.command("npdiscord link 0123456789");
        assertEquals(List.of(), alice.getReceived());
        // The runtime fields stay out of the written config.
        String config = Files.readString(Path.of("plugins/QuaririaProject/discord-config.yml"));
        assertTrue(config.contains("rankName: \"Player\""), config);
        // A trimmed line may start with a list dash, so a line such as "- role: x" or
        // "groupToData:" fails the test.
        assertTrue(config.lines().map(String::trim).noneMatch(line -> line.matches("-? ?(role|group|discordRankDataValid|groupToData):.*")), config);
    }
}
