/*
 * Bundles what buying one slot requires. Lombok adds getters and setters that return this for
 * chaining, and the material list starts empty.
 */
package fr.quariria.np.enderchest.data;

import java.util.LinkedList;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SlotCost {
    private int levelNeed;
    private boolean consumeLevel;
    private int mmoLevelNeed;
    private double moneyCost;
    private String permission;
    private LinkedList<EnderChestMaterial> materialList = new LinkedList<>();
}
