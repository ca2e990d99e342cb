/*
 * Rebuilds Bukkit ItemStacks for Jackson by reading the node as a map, turning any nested meta map
 * into an object through Bukkit's configuration serialization, and passing the result to
 * ItemStack.deserialize.
 */
package fr.quariria.np.core.utils.serializer;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.inventory.ItemStack;

import tools.jackson.core.JacksonException;
import tools.jackson.core.JsonParser;
import tools.jackson.databind.DeserializationContext;
import tools.jackson.databind.ValueDeserializer;

public class ItemStackDeserializer extends ValueDeserializer<ItemStack> {

    @Override
    public ItemStack deserialize(JsonParser parser, DeserializationContext ctxt) throws JacksonException {
        // Reads the node as a plain map so Bukkit's ItemStack.deserialize can rebuild the stack
        // from its serialized form.
        Map<String, Object> map = parser.readValueAs(Map.class);
        Object meta = map.get("meta");
        // A missing meta, or one that is not a map, is passed on unchanged.
        if (meta instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> metaMap = new HashMap<>((Map<String, Object>) meta);
            // Configuration serialization picks the class from this key, so a meta without one
            // defaults to ItemMeta; an existing type is kept.
            metaMap.putIfAbsent(ConfigurationSerialization.SERIALIZED_TYPE_KEY, "ItemMeta");
            // The raw meta map is replaced by the deserialized meta object before the stack is
            // built.
            map.put("meta", ConfigurationSerialization.deserializeObject(metaMap));
        }
        return ItemStack.deserialize(map);
    }

}
