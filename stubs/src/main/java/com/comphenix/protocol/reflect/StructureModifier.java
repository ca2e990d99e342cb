// Stand-in for ProtocolLib's field accessor (stubs/): the fields of one kind of a packet, by index.
package com.comphenix.protocol.reflect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StructureModifier<T> {

    private final Map<Integer, T> values = new ConcurrentHashMap<>();

    public T read(int index) {
        return values.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        values.put(index, value);
        return this;
    }
}
