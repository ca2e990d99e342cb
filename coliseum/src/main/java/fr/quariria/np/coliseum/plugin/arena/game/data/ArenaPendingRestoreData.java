/*
 * Holds one player's saved inventory contents, armor, off-hand item, experience level and
 * progress, location and game mode, keyed by UUID; Lombok generates getters and chainable setters,
 * and the lists and location start empty rather than null.
 */
package fr.quariria.np.coliseum.plugin.arena.game.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.core.plugin.utils.LocationPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.GameMode;
import org.bukkit.inventory.ItemStack;

@Getter
@Setter
@Accessors(chain = true)
public class ArenaPendingRestoreData extends AbstractModuleData<UUID> {

    private List<ItemStack> contents = new ArrayList<>();
    private List<ItemStack> armorContents = new ArrayList<>();
    private ItemStack offHand;
    private int expLevel;
    private float exp;
    private LocationPoint location = new LocationPoint();
    private GameMode gameMode = GameMode.SURVIVAL;

}
