// Stand-in for the relocated item-nbt-api (stubs/): write access to an item's custom tags.
package fr.quariria.nbtapi;

public interface ReadWriteItemNBT extends ReadableItemNBT {

    void setString(String key, String value);

    void setInteger(String key, Integer value);

    void setBoolean(String key, Boolean value);

    void setDouble(String key, Double value);
}
