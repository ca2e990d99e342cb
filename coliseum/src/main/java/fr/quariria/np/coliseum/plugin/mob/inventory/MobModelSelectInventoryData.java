package fr.quariria.np.coliseum.plugin.mob.inventory;

import lombok.Getter;
import lombok.Setter;

/** Data backing {@link MobModelSelectInventory}: the mob being edited and the current page. */
@Getter
@Setter
public class MobModelSelectInventoryData extends MobInventoryData {

	private int page;

	public MobModelSelectInventoryData(final String mobId, final int page) {
		// 54 slots: a header row of 9 plus 45 entries.
		super(54, mobId);
		this.page = page;
	}
}
