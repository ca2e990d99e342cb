// Stand-in for the Paper API (stubs/): the value types a data container holds.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {

    PersistentDataType<String, String> STRING = new Simple<>(String.class);
    PersistentDataType<Integer, Integer> INTEGER = new Simple<>(Integer.class);
    PersistentDataType<Double, Double> DOUBLE = new Simple<>(Double.class);
    PersistentDataType<Byte, Boolean> BOOLEAN = new Simple<>(Boolean.class);

    Class<C> getComplexType();

    record Simple<P, C>(Class<C> getComplexType) implements PersistentDataType<P, C> {
    }
}
