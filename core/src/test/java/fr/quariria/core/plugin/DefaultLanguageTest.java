/*
 * Checks that a core config with no language key keeps translations in English: after a wipe it
 * writes a config holding only the data id and dynamicLanguage off, then a French-locale player's
 * greet is expected back in English.
 */
package fr.quariria.core.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubPlayer;

class DefaultLanguageTest {

    @Test
    void aConfigWithoutALanguageStartsInEnglish() throws Exception {
        // The wipe comes before the config is written, so the server started below reads only this
        // file.
        ExampleServer.wipe();
        Path config = Path.of("plugins", "QuaririaProject", "core-config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "uniqueDataId: 0\ndynamicLanguage: false\n");
        StubPlayer player = ExampleServer.start().join("Victor", Locale.FRENCH);
        player.command("nptest greet Ana");
        assertEquals(List.of("Hello Ana"), player.getReceived());
    }
}
