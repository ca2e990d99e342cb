package fr.quariria.np.coliseum.plugin.effect.inventory;

import lombok.Getter;
import lombok.Setter;

/**
 * Data for {@link EffectTypeSelectInventory}: the effect being edited plus the current page of
 * the selector. {@code 54} slots: slots 0-8 navigation bar (previous, back, next), 45 entries
 * from slot 9.
 */
@Getter
public class EffectTypeSelectInventoryData extends EffectInventoryData {

	/**
	 * Position of the effect when the selector was opened. It is not updated if earlier effects
	 * are removed.
	 */
	private final int effectIndex;
	@Setter
	private int page;

	public EffectTypeSelectInventoryData(final EffectOwnerType ownerType, final String ownerId,
			final int effectIndex, final int page) {
		// 9 navigation slots plus 45 entry slots.
		super(54, ownerType, ownerId);
		this.effectIndex = effectIndex;
		this.page = page;
	}

}
