package fr.quariria.np.coliseum.plugin.mob.data;

import fr.quariria.np.core.utils.YamlComment;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.inventory.ItemStack;

/**
 * An item the mob can drop on death, with its enchantments set directly on that item.
 */
@Getter
@Setter
@Accessors(chain = true)
public class MobDropData {

    @YamlComment("Item dropped on death, including any enchantments set directly on it")
    private ItemStack item;
    /**
     * Defaults to 1, so a drop with no chance set is certain to drop.
     */
    @YamlComment("Chance (0-1) that this item drops")
    private double dropChance = 1;

}
