package fr.quariria.np.coliseum.plugin.arena.data;

import fr.quariria.core.plugin.utils.LocationPoint;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A single action within an {@link ArenaWave}.
 */
@Getter
@Setter
@Accessors(chain = true)
public class ArenaWaveAction {

	/**
	 * What kind of action this is, and which field below is relevant:
	 * {@link ArenaWaveActionType#SPAWN_MOB} uses {@link #mobId},
	 * {@link #spawnLocation} and {@link #mobCount};
	 * {@link ArenaWaveActionType#SEND_MESSAGE} uses {@link #message}.
	 */
	private ArenaWaveActionType type = ArenaWaveActionType.SPAWN_MOB;

	/**
	 * Id of the mob to spawn.
	 * Only relevant for {@link ArenaWaveActionType#SPAWN_MOB}.
	 */
	private String mobId = "";

	/**
	 * Where the mob is spawned. Only relevant for {@link ArenaWaveActionType#SPAWN_MOB}.
	 */
	private LocationPoint spawnLocation = new LocationPoint();

	/**
	 * How many mobs are spawned, at {@link #spawnLocation}.
	 * Only relevant for {@link ArenaWaveActionType#SPAWN_MOB}.
	 */
	private int mobCount = 1;

	/**
	 * Message to send.
	 * Only relevant for {@link ArenaWaveActionType#SEND_MESSAGE}.
	 */
	private String message = "";

}
