/*
 * Describes one material requirement for unlocking a slot: the material, the amount needed, and
 * its lore text.
 */
package fr.quariria.np.enderchest.data;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Getter
@Setter
@Accessors(chain = true)
public class EnderChestMaterial {
    private Material material;
    private int amount;
    private String loreDisplay;
}
