// Stand-in for the Paper API (stubs/): the custom model data component of 1.21.4+.
package org.bukkit.inventory.meta.components;

import java.util.List;

public interface CustomModelDataComponent {

    List<Float> getFloats();

    void setFloats(List<Float> floats);

    List<String> getStrings();

    void setStrings(List<String> strings);
}
