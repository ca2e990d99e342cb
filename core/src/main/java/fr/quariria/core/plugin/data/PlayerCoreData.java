package fr.quariria.core.plugin.data;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Data class for player core information.
 * This class extends {@link AbstractModuleData} and is used to store player-related data.
 */
@Getter
@Setter
@Accessors(chain = true)
public class PlayerCoreData extends AbstractModuleData<UUID> {

    /**
     * Epoch milliseconds. 0 means the value was never recorded, and getFormattedSince then shows
     * "unknown".
     */
    private long lastLogin; // ms
    private long lastLogout; // ms

}
