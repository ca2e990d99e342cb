package fr.quariria.np.core.utils.serializer;

import tools.jackson.core.JacksonException;
import tools.jackson.core.JsonGenerator;
import tools.jackson.databind.SerializationContext;
import tools.jackson.databind.ValueSerializer;

/**
 * Writes the constant's name, where Jackson would write its toString.
 */
public class EnumSerializer extends ValueSerializer<Enum<?>> {

    @Override
    public void serialize(Enum<?> value, JsonGenerator gen, SerializationContext ctxt) throws JacksonException {
        gen.writeString(value.name());
    }
}
