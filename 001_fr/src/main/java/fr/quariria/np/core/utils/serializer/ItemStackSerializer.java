package fr.quariria.np.core.utils.serializer;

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
        gen.writePOJO(value.serialize());
    }
}
