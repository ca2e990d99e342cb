/*
 * Holds the per-menu state of the team-selection GUI: the inventory size passed to the superclass
 * and the fixed arena id.
 */
package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;

@Getter
public class ArenaTeamSelectInventoryData extends AbstractInventoryData {

    /**
     * Id of the arena whose teams are chosen.
     */
    private final String arenaId;

    public ArenaTeamSelectInventoryData(int size, String arenaId) {
        super(size);
        this.arenaId = arenaId;
    }
}
