package fr.quariria.np.coliseum.plugin.mob.inventory;

import lombok.Getter;
import lombok.Setter;

/** Data backing {@link MobMountSelectInventory}: the mob being edited and the current page. */
@Getter
@Setter
public class MobMountSelectInventoryData extends MobInventoryData {

	private int page;

	public MobMountSelectInventoryData(final String mobId, final int page) {
		// 54 slots: a header row of 9 plus 45 candidates.
		super(54, mobId);
		this.page = page;
	}
}
