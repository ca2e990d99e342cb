/*
 * Per-viewer state for the party menu: the party shown, the viewing player and the current page.
 * Only the page can change, and it is set by page navigation.
 */
package fr.quariria.np.parties.inventory;

import com.alessiodp.parties.api.interfaces.Party;

import fr.quariria.pluginCore.inventory.AbstractInventoryData;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
public class InfoPartyInventoryData extends AbstractInventoryData {

  private final Party party;

  private final UUID playerUUID;

  @Setter
  private int page;


  public InfoPartyInventoryData(Party party, UUID playerUUID, int page) {
    // The size 36 matches the 36-slot inventory that InfoPartyInventory creates.
    super(36);

    this.party = party;
    this.playerUUID = playerUUID;
    this.page = page;
  }

}
