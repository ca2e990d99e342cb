// Stand-in for the Paper API (stubs/): an amount added to an attribute.
package org.bukkit.attribute;

import org.bukkit.NamespacedKey;

public record AttributeModifier(NamespacedKey getKey, double getAmount, Operation getOperation) {

    public enum Operation {
        ADD_NUMBER,
        ADD_SCALAR,
        MULTIPLY_SCALAR_1,
        ;
    }
}
