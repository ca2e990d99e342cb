/*
 * Gathers the shared Jackson mappers and small text and map helpers. Both mappers register the
 * same item-stack module, so an ItemStack is written and read through the same serializer pair in
 * YAML and in JSON. formatEnumName and toMinecraftHexColor build display strings, and getMap
 * flattens item config models into nested ordered maps.
 */
package fr.quariria.np.core.utils;

import fr.quariria.np.core.utils.itemconfig.ItemConfigElementModel;
import fr.quariria.np.core.utils.itemconfig.ItemConfigModel;
import fr.quariria.np.core.utils.serializer.ItemStackDeserializer;
import fr.quariria.np.core.utils.serializer.ItemStackSerializer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;

import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;
import tools.jackson.databind.module.SimpleModule;
import tools.jackson.dataformat.yaml.YAMLMapper;

public class Utils {

    /**
     * Item stacks are written as their serialized map and read back from it.
     */
    private static final SimpleModule ITEM_STACK_MODULE = new SimpleModule()
            .addSerializer(ItemStack.class, new ItemStackSerializer())
            .addDeserializer(ItemStack.class, new ItemStackDeserializer());

    /**
     * Both mappers are built once, when the class loads, and are shared by every caller.
     */
    public static final ObjectMapper yamlMapper = YAMLMapper.builder().addModule(ITEM_STACK_MODULE).build();
    public static final ObjectMapper jsonMapper = JsonMapper.builder().addModule(ITEM_STACK_MODULE).build();

    /**
     * "BOSS_BAR" or "boss_bar" gives "Boss Bar".
     */
    public static String formatEnumName(String name) {
        // Empty pieces from doubled, leading or trailing underscores are dropped, so "_A__B_"
        // gives "A B" and an empty name gives an empty string.
        return Arrays.stream(name.split("_"))
                .filter(word -> !word.isEmpty())
                .map(word -> word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1).toLowerCase(Locale.ROOT))
                .collect(Collectors.joining(" "));
    }

    /**
     * [{type MATERIAL, items [{A, "1"}]}] gives {"MATERIAL": {"A": "1"}}, in list order.
     */
    public static Map<String, Map<String, String>> getMap(List<ItemConfigModel> itemConfigModels) {
        Map<String, Map<String, String>> result = new LinkedHashMap<>();
        for (ItemConfigModel model : itemConfigModels) {
            // Models of the same type merge into one inner map, and a name repeated within a type
            // keeps its last value. LinkedHashMap keeps the order in which keys are first seen.
            Map<String, String> items = result.computeIfAbsent(model.getType().name(), type -> new LinkedHashMap<>());
            for (ItemConfigElementModel element : model.getItems()) {
                items.put(element.getName(), element.getValue());
            }
        }
        return result;
    }

    /**
     * 0xFFFEFD gives the legacy hex colour code §x§F§F§F§E§F§D.
     */
    public static String toMinecraftHexColor(int rgb) {
        StringBuilder builder = new StringBuilder("\u00a7x");
        // Only the low 24 bits are used, so higher bits are dropped. %06X pads small values, so
        // 0xFF becomes 0000FF.
        for (char digit : String.format("%06X", rgb & 0xFFFFFF).toCharArray()) {
            builder.append('\u00a7').append(digit);
        }
        return builder.toString();
    }
}
