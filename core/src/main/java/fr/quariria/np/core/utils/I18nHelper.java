/*
 * Keeps a static cache of nested translation trees per locale, built by parsing JSON objects, and
 * resolves dot-separated keys by walking those trees. registerTranslations has to run for a
 * language before translate can succeed for it. Further calls for the same locale merge into the
 * existing tree, and the first value wins. Lookups reduce any locale to its bare language, so only
 * trees registered under a language-only locale are found.
 */
package fr.quariria.np.core.utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Logger;

import tools.jackson.core.type.TypeReference;
import tools.jackson.databind.ObjectMapper;

public class I18nHelper {

    private static final Logger LOG = Logger.getLogger(I18nHelper.class.getName());
    private static final ObjectMapper MAPPER = new ObjectMapper();

    // Clé : langue (ex: "fr", "en"), valeur : arbre de traduction imbriqué
    private static final Map<Locale, Map<String, Object>> cache = new HashMap<>();

    /**
     * Only the outer map is copied; the trees inside are the cache's own objects.
     */
    public static Map<Locale, Map<String, Object>> getCache() {
        return new HashMap<>(cache);
    }

    /**
     * For example, a stored value "a\nb" becomes ["a", "b"]; lookup failures from translate
     * propagate unchanged.
     */
    public static List<String> translateMultiline(String i18n, Locale locale) {
        return List.of(translate(i18n, locale).split("\n"));
    }

    public static boolean existingLanguage(Locale specificLocale) {
        Locale locale = Locale.of(specificLocale.getLanguage());
        return cache.containsKey(locale);
    }

    /**
     * Example: "menu.title" reads cache["menu"]["title"]. An unregistered language walks an empty
     * map and fails. Every failure is logged with its key and rethrown wrapped.
     */
    public static String translate(String i18n, Locale specificLocale) {
        Locale locale = Locale.of(specificLocale.getLanguage());
        try {
            Map<String, Object> translations = cache.getOrDefault(locale, Map.of());
            String[] parts = i18n.split("\\.");
            Object current = translations;

            for (String part : parts) {
                // A missing segment leaves null in current, so the next segment fails at this
                // check.
                if (!(current instanceof Map<?, ?> map)) {
                    throw new RuntimeException("Invalid translation path at " + part);
                }
                current = map.get(part);
            }

            // Rejects a key that ends on a subtree or on a missing leaf.
            if (!(current instanceof String str)) {
                throw new RuntimeException("Translation not found for key: " + i18n);
            }

            return str;

        } catch (Exception e) {
            LOG.severe("Error during translation: " + e.getMessage());
            LOG.severe("Path: " + i18n);
            throw new RuntimeException(e);
        }
    }

    /**
     * True if any registered language has a string at this key, not necessarily the caller's
     * language.
     */
    public static boolean isExistingKey(String i18nKey) {
        String[] parts = i18nKey.split("\\.");

        for (Map<String, Object> translations : cache.values()) {
            Object current = translations;

            for (String part : parts) {
                if (!(current instanceof Map<?, ?> map)) {
                    // Without this reset, a path like "a.b" with a string at "a" would keep that
                    // string and count as found.
                    current = null;
                    break;
                }
                current = map.get(part);
            }

            if (current instanceof String) {
                return true;
            }
        }

        return false;
    }

    public static void registerTranslations(InputStream is, Locale locale, Consumer<String> errorConsumer) {
        Map<String, Object> source = MAPPER.readValue(is, new TypeReference<Map<String, Object>>() {});
        Map<String, Object> target = cache.computeIfAbsent(locale, l -> new LinkedHashMap<>());
        merge(errorConsumer, source, target);
    }

    @SuppressWarnings("unchecked")
    private static void merge(Consumer<String> errorConsumer, Map<String, Object> source, Map<String, Object> target) {
        // New keys are added and nested maps merge recursively. Any other clash keeps the existing
        // value and is only reported through errorConsumer.
        source.forEach((key, value) -> {
            if (!target.containsKey(key)) {
                target.put(key, value);
                return;
            }

            Object existing = target.get(key);
            if (existing instanceof Map && value instanceof Map) {
                merge(errorConsumer, (Map<String, Object>) value, (Map<String, Object>) existing);
            } else {
                if (!existing.getClass().isAssignableFrom(value.getClass())) {
                    errorConsumer.accept("Type mismatch for key: " + key + " (" +
                            existing.getClass().getSimpleName() + " vs " + value.getClass().getSimpleName() + ")");
                } else {
                    errorConsumer.accept("Duplicate key overwritten ignored: " + key);
                }
            }
        });
    }
}
