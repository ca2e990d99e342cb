/*
 * Per-view state for the ender chest menu. The owner UUID is fixed, while the page changes as the
 * view navigates; 36 matches the menu's slot count.
 */
package fr.quariria.np.enderchest.inventory;

import fr.quariria.pluginCore.inventory.AbstractInventoryData;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

public class EnderChestInventoryData extends AbstractInventoryData {
    @Getter
    private final UUID playerUuid;
    @Getter
    @Setter
    private int page;

    protected EnderChestInventoryData(int page, UUID playerUuid) {
        super(36);
        this.page = page;
        this.playerUuid = playerUuid;
    }

}
