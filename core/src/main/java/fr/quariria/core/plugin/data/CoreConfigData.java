/*
 * Holds the core configuration record, which is stored as YAML. Each annotated field carries the
 * comment text shown next to it in that file. The @JsonIgnore fields are never written or read, so
 * they are rebuilt at every construction: the mod version comes from a classpath resource and the
 * locale starts as English. The GUI item map is filled with built-in defaults when the object is
 * created.
 */
package fr.quariria.core.plugin.data;

import com.fasterxml.jackson.annotation.JsonIgnore;

import fr.quariria.np.core.utils.CustomItemResourcePack;
import fr.quariria.np.core.utils.YamlComment;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.TemplateItemConfigType;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Properties;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class CoreConfigData extends AbstractModuleData<Integer> {

    @YamlComment("Default language used by all np plugin (e.g. en, fr)")
    private String language;

    @YamlComment("Use player language instead of server language when possible")
    private boolean dynamicLanguage = true;

    @YamlComment({
            "Enable MySQL storage instead of local file storage",
            "If false, all data will be stored locally"
    })
    private boolean useSql = false;

    @YamlComment({
            "MySQL database connection settings",
            "Only used when useSql is enabled"
    })
    private CoreSqlConfig sqlConfig = new CoreSqlConfig();

    @YamlComment({
            "Customize items used by the Ender Chest GUI",
            "Each entry corresponds to a specific GUI element"
    })
    private LinkedHashMap<TemplateItemConfigType, InventoryItemConfig> inventoryItems = getItems();

    @YamlComment({
            "If true, the plugin will overwrite existing language files on startup",
            "Use this to force update translations after a plugin update",
            "⚠ WARNING: This will delete ALL manual modifications made to language files"
    })
    private boolean forceOverrideLanguageFile = false;

    /**
     * This is computed at construction and kept out of the YAML, so editing it in the file has no
     * effect.
     */
    @JsonIgnore
    private String modVersion = loadModVersion();
    @JsonIgnore
    private Locale locale = Locale.ENGLISH;

    private LinkedHashMap<TemplateItemConfigType, InventoryItemConfig> getItems(){

        // A LinkedHashMap keeps insertion order, so the entries keep the order in which they are
        // put here when the map is iterated or written out.
        LinkedHashMap<TemplateItemConfigType, InventoryItemConfig> res = new LinkedHashMap<>();
        // Black glass is the only entry built from an explicit material with custom model data 0f.
        // The others take a resource-pack item.
        res.put(TemplateItemConfigType.BLACK_GLASS, new InventoryItemConfig().setCustomModelData(0f).setMaterial(Material.BLACK_STAINED_GLASS_PANE));

        res.put(TemplateItemConfigType.PREVIOUS_PAGE, new InventoryItemConfig(CustomItemResourcePack.NP_PREVIOUS_PAGE));
        res.put(TemplateItemConfigType.PREVIOUS_PAGE_OFF, new InventoryItemConfig(CustomItemResourcePack.NP_PREVIOUS_PAGE_OFF));
        res.put(TemplateItemConfigType.NEXT_PAGE, new InventoryItemConfig(CustomItemResourcePack.NP_NEXT_PAGE));
        res.put(TemplateItemConfigType.NEXT_PAGE_OFF, new InventoryItemConfig(CustomItemResourcePack.NP_NEXT_PAGE_OFF));

        res.put(TemplateItemConfigType.NAVIGATE_UP, new InventoryItemConfig(CustomItemResourcePack.NP_NAVIGATE_UP));
        res.put(TemplateItemConfigType.NAVIGATE_UP_OFF, new InventoryItemConfig(CustomItemResourcePack.NP_NAVIGATE_UP_OFF));
        res.put(TemplateItemConfigType.NAVIGATE_DOWN, new InventoryItemConfig(CustomItemResourcePack.NP_NAVIGATE_DOWN));
        res.put(TemplateItemConfigType.NAVIGATE_DOWN_OFF, new InventoryItemConfig(CustomItemResourcePack.NP_NAVIGATE_DOWN_OFF));


        // Left and right navigation reuse the previous- and next-page resource-pack items, so both
        // pairs look the same until the config changes them.
        res.put(TemplateItemConfigType.NAVIGATE_LEFT, new InventoryItemConfig(CustomItemResourcePack.NP_PREVIOUS_PAGE));
        res.put(TemplateItemConfigType.NAVIGATE_LEFT_OFF, new InventoryItemConfig(CustomItemResourcePack.NP_PREVIOUS_PAGE_OFF));
        res.put(TemplateItemConfigType.NAVIGATE_RIGHT, new InventoryItemConfig(CustomItemResourcePack.NP_NEXT_PAGE));
        res.put(TemplateItemConfigType.NAVIGATE_RIGHT_OFF, new InventoryItemConfig(CustomItemResourcePack.NP_NEXT_PAGE_OFF));

        return res;
    }

    private static String loadModVersion() {
        // If the resource is missing the stream is null, and try-with-resources skips closing it.
        // That null case falls through to the fallback below.
        try (InputStream is = CoreConfigData.class.getClassLoader()
                .getResourceAsStream("version.properties")) {

            if (is != null) {
                Properties props = new Properties();
                props.load(is);
                // The same fallback string is returned when the file exists but lacks the
                // modVersion key.
                return props.getProperty("modVersion", "${modVersion}");
            }
        } catch (Exception ignored) {}

        // This is reached when the resource is missing or when reading it throws, since every
        // exception is swallowed above.
        return "${modVersion}";
    }

}
