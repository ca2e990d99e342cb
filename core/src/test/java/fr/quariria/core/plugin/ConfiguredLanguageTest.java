/*
 * Checks that, with dynamicLanguage off, the configured language wins over the player's client
 * locale. A player with a US locale still gets the French greeting and the French unknown-command
 * message.
 */
package fr.quariria.core.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubPlayer;
import stubs.StubServer;

class ConfiguredLanguageTest {

    @Test
    void theConfiguredLanguageAppliesWhenPlayersLanguagesAreOff() throws Exception {
        ExampleServer.wipe();
        Path config = Path.of("plugins", "QuaririaProject", "core-config.yml");
        Files.createDirectories(config.getParent());
        // The file is written before start(), so the server starts with French as the configured
        // language.
        Files.writeString(config, "uniqueDataId: 0\nlanguage: fr\ndynamicLanguage: false\n");
        StubServer server = ExampleServer.start();
        StubPlayer player = server.join("Ursula", Locale.US);
        player.command("nptest greet Ana");
        player.command("nptest nothing");
        assertEquals("Bonjour Ana", player.getReceived().get(0));
        assertTrue(player.getReceived().get(1).contains("Commande inconnue"), player.getReceived().toString());
    }
}
