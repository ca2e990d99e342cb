/*
 * Mutable state for one InfoPartyInventory: the party shown, the UUID whose leader status shapes
 * the layout, and the page. navigatePage overwrites the page and buildInventory clamps it. The 36
 * passed up matches the GUI's 36 slots.
 */
package fr.quariria.np.parties.plugin.inventory;

import com.alessiodp.parties.api.interfaces.Party;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
public class InfoPartyInventoryData extends AbstractInventoryData {

    private final Party party;
    private final UUID playerUUID;

    @Setter
    private int page;

    public InfoPartyInventoryData(final Party party, final UUID playerUUID, final int page) {
        super(36);

        this.party = party;
        this.playerUUID = playerUUID;
        this.page = page;
    }
}
