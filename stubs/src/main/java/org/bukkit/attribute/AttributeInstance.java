// Stand-in for the Paper API (stubs/): an entity's value of one attribute.
package org.bukkit.attribute;

import java.util.Collection;

public interface AttributeInstance {

    Attribute getAttribute();

    double getBaseValue();

    void setBaseValue(double value);

    Collection<AttributeModifier> getModifiers();

    /**
     * The base value with the ADD_NUMBER modifiers added.
     */
    double getValue();
}
