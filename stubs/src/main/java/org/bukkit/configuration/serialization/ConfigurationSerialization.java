// Stand-in for the Paper API (stubs/): rebuilds a serialized object from the type named under
// "=="; the stand-in knows the item meta alone.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

import stubs.StubItemMeta;

public final class ConfigurationSerialization {

    public static final String SERIALIZED_TYPE_KEY = "==";

    private ConfigurationSerialization() {
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        if (!"ItemMeta".equals(args.get(SERIALIZED_TYPE_KEY))) {
            throw new IllegalArgumentException("Specified class does not exist ('" + args.get(SERIALIZED_TYPE_KEY) + "')");
        }
        Map<String, Object> values = new HashMap<>(args);
        values.remove(SERIALIZED_TYPE_KEY);
        return StubItemMeta.deserialize(values);
    }
}
