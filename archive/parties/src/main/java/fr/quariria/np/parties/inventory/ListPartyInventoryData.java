/*
 * Per-viewer state for the party list menu: the viewing player and the current page. The page is
 * updated by page navigation.
 */
package fr.quariria.np.parties.inventory;

import fr.quariria.pluginCore.inventory.AbstractInventoryData;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ListPartyInventoryData extends AbstractInventoryData {

  private final UUID playerUUID;
  @Setter
  private int page;

  /**
   * The constructor is protected, so ListPartiesInventory can use it from the same package.
   */
  protected ListPartyInventoryData(int page, UUID playerUUID) {
    super(36);
    this.page = page;
    this.playerUUID = playerUUID;
  }

}
