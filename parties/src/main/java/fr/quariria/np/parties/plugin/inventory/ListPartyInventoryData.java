/*
 * Mutable state for one ListPartiesInventory: the viewer's UUID and the page, which navigatePage
 * overwrites. The 45 passed up matches the GUI size, and the constructor takes page before UUID.
 */
package fr.quariria.np.parties.plugin.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ListPartyInventoryData extends AbstractInventoryData {

    private final UUID playerUUID;

    @Setter
    private int page;

    protected ListPartyInventoryData(final int page, final UUID playerUUID) {
        super(45);

        this.page = page;
        this.playerUUID = playerUUID;
    }
}
