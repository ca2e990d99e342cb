package fr.quariria.np.core.utils.serializer;

import java.util.Map;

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
        return ItemStack.deserialize(map);
    }

}
