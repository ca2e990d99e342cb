// Stand-in for the relocated item-nbt-api (stubs/): custom tags kept in the item's meta, so they
// travel with clones and serialisation.
package fr.quariria.nbtapi;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.inventory.ItemStack;

import stubs.StubItemMeta;

public final class NBT {

    private NBT() {
    }

    public static <T> T get(ItemStack item, Function<ReadableItemNBT, T> reader) {
        StubItemMeta meta = (StubItemMeta) item.getItemMeta();
        return reader.apply(new Tags(meta == null ? Map.of() : meta.getCustomTags()));
    }

    public static void modify(ItemStack item, Consumer<ReadWriteItemNBT> writer) {
        StubItemMeta meta = (StubItemMeta) item.getItemMeta();
        writer.accept(new Tags(meta.getCustomTags()));
        item.setItemMeta(meta);
    }

    private record Tags(Map<String, Object> tags) implements ReadWriteItemNBT {

        @Override
        public boolean hasTag(String key) {
            return tags.containsKey(key);
        }

        @Override
        public String getString(String key) {
            Object value = tags.get(key);
            // Non-string tags give their toString here (5 gives "5"), whereas item-nbt-api gives
            // "" for them.
            return value == null ? "" : value.toString();
        }

        @Override
        public Integer getInteger(String key) {
            return tags.get(key) instanceof Number number ? number.intValue() : 0;
        }

        @Override
        public Boolean getBoolean(String key) {
            // Only a stored Boolean.TRUE counts here. Item-nbt-api reads a byte, so an integer 1
            // reads as true there.
            return Boolean.TRUE.equals(tags.get(key));
        }

        @Override
        public Double getDouble(String key) {
            return tags.get(key) instanceof Number number ? number.doubleValue() : 0d;
        }

        @Override
        public void setString(String key, String value) {
            tags.put(key, value);
        }

        @Override
        public void setInteger(String key, Integer value) {
            tags.put(key, value);
        }

        @Override
        public void setBoolean(String key, Boolean value) {
            tags.put(key, value);
        }

        @Override
        public void setDouble(String key, Double value) {
            tags.put(key, value);
        }
    }
}
