package fr.quariria.np.core.utils.serializer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;

import tools.jackson.core.JacksonException;
import tools.jackson.core.JsonGenerator;
import tools.jackson.databind.SerializationContext;
import tools.jackson.databind.ValueSerializer;

/**
 * Writes the stack's serialized map, the form ItemStackDeserializer reads back.
 */
public class ItemStackSerializer extends ValueSerializer<ItemStack> {

    @Override
    public void serialize(ItemStack value, JsonGenerator gen, SerializationContext ctxt) throws JacksonException {
        // The meta is written as its own serialized map, the form ItemStackDeserializer rebuilds.
        Map<String, Object> map = new LinkedHashMap<>(value.serialize());
        if (map.get("meta") instanceof ConfigurationSerializable meta) {
            map.put("meta", meta.serialize());
        }
        gen.writePOJO(map);
    }
}
