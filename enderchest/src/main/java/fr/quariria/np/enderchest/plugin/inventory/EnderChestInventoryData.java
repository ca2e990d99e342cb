/*
 * Holds the chest owner and the mutable current page for one ender chest view, with a size of 36
 * matching the inventory that view builds.
 */
package fr.quariria.np.enderchest.plugin.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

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
