/*
 * Writes any object as one JSON object by reflection, walking from its runtime class up through
 * each superclass. For each class it first writes the declared fields, then the results of its
 * declared methods carrying @JsonProperty, so subclass properties come before inherited ones. Null
 * values are dropped only when the configured default value inclusion is NON_NULL. Fields marked
 * @SerializeAsFlatMap are spread into one property per map entry, and @YamlComment lines go before
 * a field's property when the generator accepts comments.
 */
package fr.quariria.np.core.utils.serializer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.ModelFieldIgnore;
import fr.quariria.np.core.utils.SerializeAsFlatMap;
import fr.quariria.np.core.utils.YamlComment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import tools.jackson.core.JacksonException;
import tools.jackson.core.JsonGenerator;
import tools.jackson.databind.SerializationContext;
import tools.jackson.databind.ValueSerializer;

public class ModelSerializer extends ValueSerializer<Object> {

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializationContext ctxt) throws JacksonException {

        gen.writeStartObject();

        // Stops after Object, whose superclass is null; every class in the chain contributes its
        // own declared members, private ones included.
        for (Class<?> clazz = value.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                // Needed to read private fields; without it field.get throws
                // IllegalAccessException.
                field.setAccessible(true);

                try {
                    Object fieldValue = field.get(value);

                    // Under any inclusion setting other than NON_NULL, null values are still
                    // written.
                    if (fieldValue != null || ctxt.getConfig().getDefaultPropertyInclusion().getValueInclusion() != JsonInclude.Include.NON_NULL) {
                        // Either annotation removes the field from output, whatever its value.
                        if (field.getAnnotationsByType(JsonIgnore.class).length == 0 &&
                            field.getAnnotationsByType(ModelFieldIgnore.class).length == 0) {

                            // Flat maps are written as one property per entry, keyed by the configured key method
                            SerializeAsFlatMap annotation = field.getAnnotation(SerializeAsFlatMap.class);
                            // A null annotated field takes the normal branch and is written under
                            // its field name; a non-null one must be a Map or the cast fails.
                            if (Objects.nonNull(annotation) && fieldValue != null) {
                                Map<?, ?> map = (Map<?, ?>) fieldValue;
                                for (Map.Entry<?, ?> entry : map.entrySet()) {
                                    Object key = entry.getKey();
                                    String keyStr;
                                    try {
                                        // The key method is looked up by name, with no parameters,
                                        // on the key's runtime class; any lookup or invocation
                                        // failure stops serialization with a RuntimeException
                                        // naming the method and the key.
                                        Method m = key.getClass().getMethod(annotation.keyMethod());
                                        Object result = m.invoke(key);
                                        keyStr = (result != null) ? result.toString() : "null";
                                    } catch (Exception e) {
                                        throw new RuntimeException("Error invoking method '" + annotation.keyMethod() + "' on key: " + key, e);
                                    }
                                    // The field's comment is repeated before every entry, not
                                    // written once per map.
                                    addComment(gen, field);
                                    gen.writePOJOProperty(keyStr, entry.getValue());
                                }
                            } else {
                                addComment(gen, field);
                                gen.writePOJOProperty(getFieldName(field), fieldValue);
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    // An unreadable field is reported and skipped, and the rest of the object is
                    // still written.
                    e.printStackTrace();
                }
            }

            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                // Only annotated methods are called, with no arguments, and the annotation value
                // is used unchanged as the property name.
                if (method.getAnnotationsByType(JsonProperty.class).length > 0) {
                    method.setAccessible(true);

                    try {
                        Object methodValue = method.invoke(value);

                        if (methodValue != null || ctxt.getConfig().getDefaultPropertyInclusion().getValueInclusion() != JsonInclude.Include.NON_NULL) {
                            if (method.getAnnotationsByType(JsonIgnore.class).length <= 0) {
                                gen.writePOJOProperty(method.getAnnotationsByType(JsonProperty.class)[0].value(), methodValue);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the call is printed and that property is left out.
                        e.printStackTrace();
                    }
                }
            }

        }

        gen.writeEndObject();
    }

    private void addComment(JsonGenerator gen, Field field) {
        if (!gen.canWriteComments()) return;
        YamlComment comment = field.getAnnotation(YamlComment.class);
        if (comment == null) return;
        for (String line : comment.value()) {
            gen.writeComment(line);
        }
    }

    private String getFieldName(Field field) {
        if (field.getAnnotationsByType(JsonProperty.class).length > 0
                && !field.getAnnotationsByType(JsonProperty.class)[0].value().isEmpty()) {
            return field.getAnnotationsByType(JsonProperty.class)[0].value();
        } else {
            return field.getName();
        }
    }
}
