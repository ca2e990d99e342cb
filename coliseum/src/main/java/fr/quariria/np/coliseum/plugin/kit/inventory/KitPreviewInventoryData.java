/*
 * Carries what a preview needs to render one kit and to rebuild the view it came from on return;
 * the size is fixed at 54 slots.
 */
package fr.quariria.np.coliseum.plugin.kit.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventoryData;

import lombok.Getter;

@Getter
public class KitPreviewInventoryData extends AbstractInventoryData {

    private final KitPreviewOrigin origin;
    private final String kitId;
    private final String arenaId;
    private final int page;

    public KitPreviewInventoryData(KitPreviewOrigin origin, String kitId, String arenaId, int page) {
        super(54);
        this.origin = origin;
        this.kitId = kitId;
        this.arenaId = arenaId;
        this.page = page;
    }
}
