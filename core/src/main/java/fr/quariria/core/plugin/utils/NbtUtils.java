/*
 * Reads and writes typed NBT values on Bukkit item stacks, with each NbtConstant supplying the key
 * and the Java class that picks the setter or getter. addTag and getTag skip null, air or
 * zero-amount items, while hasTag hands the item straight to the NBT library. Only String,
 * Integer, Boolean and Double are supported; any other type throws IllegalStateException inside
 * the library callback.
 */
package fr.quariria.core.plugin.utils;

import fr.quariria.nbtapi.NBT;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NbtUtils {

    public static <T> void addTag(ItemStack item, NbtConstant<T> nbtConstant, T value) {
        // Null, air and empty stacks return silently, so no error is raised and no tag is written.
        if (item == null || item.getType() == Material.AIR || item.getAmount() == 0) return;

        NBT.modify(item, nbtItem -> {
            Class<T> type = nbtConstant.getType();
            String key = nbtConstant.getName();

            // Types are compared by class identity, so a constant typed with a primitive class
            // such as int.class falls through to the exception.
            if (type == String.class) {
                nbtItem.setString(key, (String) value);
            } else if (type == Integer.class) {
                nbtItem.setInteger(key, (Integer) value);
            } else if (type == Boolean.class) {
                nbtItem.setBoolean(key, (Boolean) value);
            } else if (type == Double.class) {
                nbtItem.setDouble(key, (Double) value);
            } else {
                throw new IllegalStateException("Unsupported NBT type: " + type.getSimpleName());
            }
        });
    }

    public static <T> Boolean hasTag(ItemStack item, NbtConstant<T> constant) {
        return NBT.get(item, nbtItem -> {
            return nbtItem.hasTag(constant.getName());
        });
    }

    public static <T> Optional<T> getTag(ItemStack item, NbtConstant<T> constant) {
        if (item == null || item.getType() == Material.AIR || item.getAmount() == 0) return Optional.empty();

        return NBT.get(item, nbtItem -> {
            Class<T> type = constant.getType();
            String key = constant.getName();

            // A missing key gives an empty Optional rather than whatever default the typed getter
            // would return.
            if (!nbtItem.hasTag(key)) return Optional.empty();

            T value;
            if (type == String.class) {
                value = (T) nbtItem.getString(key);
            } else if (type == Integer.class) {
                value = (T) nbtItem.getInteger(key);
            } else if (type == Boolean.class) {
                value = (T) nbtItem.getBoolean(key);
            } else if (type == Double.class) {
                value = (T) nbtItem.getDouble(key);
            } else {
                throw new IllegalStateException("Unsupported NBT type: " + type.getSimpleName());
            }

            // ofNullable turns a null read into an empty Optional instead of throwing.
            return Optional.ofNullable(value);
        });
    }

}
