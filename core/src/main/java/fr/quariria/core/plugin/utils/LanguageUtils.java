/*
 * Loads a plugin's translation files and registers them with I18nHelper. registerLanguage reads a
 * list of language tags from language/languages.json inside the class's own jar. For each tag,
 * getFile makes sure a copy of messages_<tag>.json exists under the core plugin's language
 * directory, extracting it from the jar when missing or when the config forces an override; the
 * copy on disk is what gets registered. setConfig must have been called before getFile reaches a
 * file that already exists.
 */
package fr.quariria.core.plugin.utils;

import fr.quariria.np.core.utils.I18nHelper;
import fr.quariria.np.core.utils.Utils;
import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.data.CoreConfigData;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Locale;

import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import tools.jackson.core.type.TypeReference;

public class LanguageUtils {

    @Setter
    private static CoreConfigData config;

    public static void registerLanguage(Class<? extends JavaPlugin> clazz) {
        try (InputStream is = getJarResource(clazz, "language/languages.json"); ) {
            List<String> languages = Utils.jsonMapper.readValue(is, new TypeReference<List<String>>() {});
            for (String lang : languages) {
                try (InputStream is2 = getFile(clazz, lang)) {
                    // Locale.of builds the locale from the tag as a language code, and
                    // registration warnings go to the server logger.
                    I18nHelper.registerTranslations(is2, Locale.of(lang), Bukkit.getServer().getLogger()::warning);
                }
            }
        } catch (IOException e) {
            // Any I/O failure, including a missing message resource, aborts registration as an
            // unchecked exception; languages registered before the failure stay registered.
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens a resource of the jar that holds the class, whatever other jar the class loader shares,
     * or returns null when that jar has none.
     */
    public static InputStream getJarResource(Class<?> clazz, String name) throws IOException {
        URL jar = clazz.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader ownJar = new URLClassLoader(new URL[]{jar}, null);
             InputStream in = ownJar.getResourceAsStream(name)) {
            // The bytes are copied into memory because the loader and its stream close when this
            // method returns, while the copy stays readable for the caller.
            return in == null ? null : new ByteArrayInputStream(in.readAllBytes());
        }
    }

    private static InputStream getFile(Class<? extends JavaPlugin> clazz, String lang) throws IOException {
        //get plugin dir

        String directory = clazz.getSimpleName();
        Path instancePluginPath = NPCorePlugin.PLUGIN_DIRECTORY.resolve("language").resolve(directory);
        // Creates any missing folders and does nothing when they already exist.
        java.nio.file.Files.createDirectories(instancePluginPath);

        // target file in the plugin directory

        Path targetFile = instancePluginPath.resolve("messages_" + lang + ".json");

        //copy from resources if missing or if override is forced

        if (!Files.exists(targetFile) || config.isForceOverrideLanguageFile()) {
            // REPLACE_EXISTING is needed for the forced-override case, where the target file
            // already exists.
            try (InputStream resourceStream = getJarResource(clazz, "language/messages_" + lang + ".json")) {
                if (resourceStream == null) {
                    throw new FileNotFoundException("Resource language/messages_" + lang + ".json not found in plugin jar");
                }

                Files.copy(resourceStream, targetFile, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        // The caller owns the returned stream and must close it.
        return Files.newInputStream(targetFile);
    }


}
