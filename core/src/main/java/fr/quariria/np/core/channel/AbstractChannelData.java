/*
 * Turns a channel data object into bytes by walking its fields through reflection, and rebuilds it
 * the same way. serialize and deserialize wrap a data stream, and writeFields and readFields hand
 * each field to write or read, which recurse into lists, records and nested objects. No type tag
 * is written: the declared generic type of each field alone decides how many bytes are consumed.
 * Both ends must therefore share the exact class layout, and adding, removing or reordering a
 * field breaks compatibility. ByteSizeLimit and ListSizeLimit are checked on both the write side
 * and the read side.
 */
package fr.quariria.np.core.channel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Base of the data sent over plugin channels. The instance fields of the class and its
 * superclasses (superclass first, in declaration order) are written in turn: primitives as
 * big-endian values, then for any other type a presence flag followed by the value. Strings are a
 * VarInt byte length and UTF-8 bytes, enums a VarInt ordinal, UUIDs two longs, lists a VarInt size
 * and their elements, records their components and other objects their own fields.
 */
public abstract class AbstractChannelData {

    /**
     * Limit of a String without ByteSizeLimit, as for Minecraft's default string.
     */
    public static final int DEFAULT_BYTE_LIMIT = 32767;

    /**
     * Any IOException is rethrown unchecked. The try block closes the stream before the bytes are
     * collected.
     */
    public byte[] serialize() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            writeFields(out, this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Fills this instance from bytes written by serialize.
     */
    public void deserialize(byte[] data) {
        // Fields are overwritten in place. Bytes left after the last field are not checked, while
        // running out during a fixed-size read such as readInt raises EOFException, which is
        // rethrown unchecked.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            readFields(in, this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Recursion reaches the root class first, so superclass fields come before subclass fields on
     * both sides. Static and transient fields stay out of the format. The list is rebuilt, and
     * setAccessible called again, on every call.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        if (type.getSuperclass() != null) {
            fields.addAll(fields(type.getSuperclass()));
        }
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static void writeFields(DataOutputStream out, Object value) throws IOException {
        for (Field field : fields(value.getClass())) {
            try {
                // Top-level fields pass element = false, so a String field is held to its own
                // ByteSizeLimit.
                write(out, field.getGenericType(), field.get(value), field, false);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void readFields(DataInputStream in, Object target) throws IOException {
        for (Field field : fields(target.getClass())) {
            try {
                // read returns a boxed value or null, and Field.set unboxes it into primitive
                // fields.
                field.set(target, read(in, field.getGenericType(), field, false));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * List elements take ListSizeLimit.byteElementLimit and a plain field takes its ByteSizeLimit
     * value. Everything else gets 32767, including record components, which pass a null field, and
     * elements of a list field that has no ListSizeLimit, because ByteSizeLimit is only read when
     * element is false.
     */
    private static int byteLimit(Field field, boolean element) {
        ListSizeLimit listLimit = field == null ? null : field.getAnnotation(ListSizeLimit.class);
        ByteSizeLimit byteLimit = field == null ? null : field.getAnnotation(ByteSizeLimit.class);
        if (element && listLimit != null) {
            return listLimit.byteElementLimit();
        }
        return !element && byteLimit != null ? byteLimit.value() : DEFAULT_BYTE_LIMIT;
    }

    private static Class<?> raw(Type type) {
        // A List<String> field gives List, and a plain class is returned unchanged. Other Type
        // kinds, such as a type variable, are not classes, and the cast throws.
        return type instanceof ParameterizedType parameterized ? (Class<?>) parameterized.getRawType() : (Class<?>) type;
    }

    /**
     * field is the declaring field, for its limits; list elements pass it on with element = true.
     */
    private static void write(DataOutputStream out, Type type, Object value, Field field, boolean element) throws IOException {
        Class<?> raw = raw(type);
        // Primitive values cannot be null, so they skip the presence flag.
        if (raw.isPrimitive()) {
            writePrimitive(out, raw, value);
            return;
        }
        // Every non-primitive value starts with a one-byte presence flag, and null writes only
        // that flag.
        out.writeBoolean(value != null);
        if (value == null) {
            return;
        }
        if (raw == String.class) {
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            int limit = byteLimit(field, element);
            // The limit counts encoded bytes, not characters: ten 3-byte characters count 30
            // against it.
            if (bytes.length > limit) {
                throw new IllegalArgumentException("String of " + bytes.length + " bytes exceeds the limit of " + limit
                        + (field == null ? "" : " of " + field.getName()));
            }
            writeVarInt(out, bytes.length);
            out.write(bytes);
        } else if (raw == UUID.class) {
            out.writeLong(((UUID) value).getMostSignificantBits());
            out.writeLong(((UUID) value).getLeastSignificantBits());
        } else if (raw.isEnum()) {
            // Only the ordinal is sent, so both sides need the constants in the same order;
            // inserting a constant shifts every later one.
            writeVarInt(out, ((Enum<?>) value).ordinal());
        } else if (List.class.isAssignableFrom(raw)) {
            List<?> list = (List<?>) value;
            ListSizeLimit limit = field == null ? null : field.getAnnotation(ListSizeLimit.class);
            // A list of 11 items under sizeLimit 10 is refused before any element is written.
            if (limit != null && list.size() > limit.sizeLimit()) {
                throw new IllegalArgumentException("List of " + list.size() + " elements exceeds the limit of "
                        + limit.sizeLimit() + " of " + field.getName());
            }
            // List fields must be declared with a type argument, such as List<String>, which
            // decides how each element is written.
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            writeVarInt(out, list.size());
            for (Object item : list) {
                // Elements reuse the list's field, so byteElementLimit applies to them. Each
                // element gets its own presence flag, so null entries are allowed.
                write(out, elementType, item, field, true);
            }
        } else if (isBoxed(raw)) {
            // Boxed numbers are written like primitives, after their presence flag.
            writePrimitive(out, raw, value);
        } else if (raw.isRecord()) {
            for (RecordComponent component : raw.getRecordComponents()) {
                try {
                    var accessor = component.getAccessor();
                    accessor.setAccessible(true);
                    // Record components pass a null field, so their annotations are not read and
                    // their strings use the default limit.
                    write(out, component.getGenericType(), accessor.invoke(value), null, false);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            // Any other object is written field by field. The reader rebuilds it from the declared
            // type through a no-argument constructor, so such a class needs one.
            writeFields(out, value);
        }
    }

    private static Object read(DataInputStream in, Type type, Field field, boolean element) throws IOException {
        Class<?> raw = raw(type);
        if (raw.isPrimitive()) {
            return readPrimitive(in, raw);
        }
        // This mirrors write: a false flag means null, and nothing more follows for this value.
        if (!in.readBoolean()) {
            return null;
        }
        if (raw == String.class) {
            int length = readVarInt(in);
            int limit = byteLimit(field, element);
            if (length > limit) {
                // The length is checked before any bytes are read, so an oversized length is
                // refused without allocating.
                throw new IllegalArgumentException("String of " + length + " bytes exceeds the limit of " + limit);
            }
            return new String(in.readNBytes(length), StandardCharsets.UTF_8);
        } else if (raw == UUID.class) {
            return new UUID(in.readLong(), in.readLong());
        } else if (raw.isEnum()) {
            // An ordinal outside the constants throws ArrayIndexOutOfBoundsException.
            return raw.getEnumConstants()[readVarInt(in)];
        } else if (List.class.isAssignableFrom(raw)) {
            int size = readVarInt(in);
            ListSizeLimit limit = field == null ? null : field.getAnnotation(ListSizeLimit.class);
            // The size is checked before any element is read. A list without ListSizeLimit accepts
            // any size the VarInt holds.
            if (limit != null && size > limit.sizeLimit()) {
                throw new IllegalArgumentException("List of " + size + " elements exceeds the limit of " + limit.sizeLimit());
            }
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            // The result is always a new mutable ArrayList, whatever List type the field declares.
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                list.add(read(in, elementType, field, true));
            }
            return list;
        } else if (isBoxed(raw)) {
            return readPrimitive(in, raw);
        }
        try {
            if (raw.isRecord()) {
                RecordComponent[] components = raw.getRecordComponents();
                Object[] values = new Object[components.length];
                Class<?>[] types = new Class<?>[components.length];
                for (int i = 0; i < components.length; i++) {
                    values[i] = read(in, components[i].getGenericType(), null, false);
                    types[i] = components[i].getType();
                }
                // The canonical constructor is looked up by the component types in declaration
                // order, which matches the order the values were read in.
                var recordConstructor = raw.getDeclaredConstructor(types);
                recordConstructor.setAccessible(true);
                return recordConstructor.newInstance(values);
            }
            // Other objects need a no-argument constructor, which may be private. readFields then
            // fills their fields.
            var constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object value = constructor.newInstance();
            readFields(in, value);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + raw.getName(), e);
        }
    }

    private static boolean isBoxed(Class<?> type) {
        return type == Boolean.class || type == Integer.class || type == Long.class || type == Float.class
                || type == Double.class || type == Short.class || type == Byte.class;
    }

    private static void writePrimitive(DataOutputStream out, Class<?> type, Object value) throws IOException {
        // Dispatch is on the value's runtime class, so int and Integer fields write the same four
        // bytes.
        switch (value) {
            case Boolean bool -> out.writeBoolean(bool);
            case Integer number -> out.writeInt(number);
            case Long number -> out.writeLong(number);
            case Float number -> out.writeFloat(number);
            case Double number -> out.writeDouble(number);
            case Short number -> out.writeShort(number);
            case Byte number -> out.writeByte(number);
            default -> throw new IllegalArgumentException("Unsupported channel type " + type.getName());
        }
    }

    /**
     * Each type has a fixed big-endian width: 1 byte for boolean and byte, 2 for short, 4 for int
     * and float, and 8 for long and double.
     */
    private static Object readPrimitive(DataInputStream in, Class<?> type) throws IOException {
        if (type == boolean.class || type == Boolean.class) return in.readBoolean();
        if (type == int.class || type == Integer.class) return in.readInt();
        if (type == long.class || type == Long.class) return in.readLong();
        if (type == float.class || type == Float.class) return in.readFloat();
        if (type == double.class || type == Double.class) return in.readDouble();
        if (type == short.class || type == Short.class) return in.readShort();
        if (type == byte.class || type == Byte.class) return in.readByte();
        throw new IllegalArgumentException("Unsupported channel type " + type.getName());
    }

    private static void writeVarInt(DataOutputStream out, int value) throws IOException {
        // Each byte holds 7 bits, low bits first, with the high bit set while more bytes follow;
        // 300 becomes 0xAC 0x02. Negative values are shifted unsigned and take five bytes.
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        // At most five bytes are read, enough for 32 bits. If the fifth byte still has its high
        // bit set, the IOException below is thrown.
        for (int shift = 0; shift < 35; shift += 7) {
            byte part = in.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("VarInt too long");
    }
}
