// Stand-in for the relocated item-nbt-api (stubs/): read access to an item's custom tags.
package fr.quariria.nbtapi;

public interface ReadableItemNBT {

    boolean hasTag(String key);

    String getString(String key);

    Integer getInteger(String key);

    Boolean getBoolean(String key);

    Double getDouble(String key);
}
