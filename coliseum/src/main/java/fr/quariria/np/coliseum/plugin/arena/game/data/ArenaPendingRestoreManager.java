/*
 * Manages ArenaPendingRestoreData records keyed by player UUID under the "Coliseum/PendingRestore"
 * name, creating new records through the no-argument constructor; deletePendingRestore simply
 * delegates to deleteData.
 */
package fr.quariria.np.coliseum.plugin.arena.game.data;

import fr.quariria.core.plugin.data.AbstractManager;

import java.util.UUID;

public class ArenaPendingRestoreManager extends AbstractManager<ArenaPendingRestoreData, UUID> {

    public ArenaPendingRestoreManager() {
        super("Coliseum/PendingRestore", true, ArenaPendingRestoreData::new);
    }

    public void deletePendingRestore(UUID playerId) {
        this.deleteData(playerId);
    }

    @Override
    public Class<ArenaPendingRestoreData> getChildClass() {
        return ArenaPendingRestoreData.class;
    }
}
