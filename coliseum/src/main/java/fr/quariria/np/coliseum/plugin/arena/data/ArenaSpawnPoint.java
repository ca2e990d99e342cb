package fr.quariria.np.coliseum.plugin.arena.data;

import fr.quariria.core.plugin.utils.LocationPoint;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A single spawn point, as configured when setting up an arena (see
 * {@link ArenaSpawnPointType}, the type, and {@link #teamColor}, only
 * meaningful for specific-team points).
 */
@Getter
@Setter
@Accessors(chain = true)
public class ArenaSpawnPoint {

	/**
	 * Where players are teleported when they spawn.
	 */
	private LocationPoint location = new LocationPoint();

	/**
	 * Kind of spawn point - see {@link ArenaSpawnPointType}.
	 */
	private ArenaSpawnPointType type = ArenaSpawnPointType.GLOBAL;

	/**
	 * Only relevant when {@link #type} is {@link ArenaSpawnPointType#SPECIFIC_TEAM}:
	 * identifies the team (by color) this point is meant for.
	 */
	private ArenaTeamColor teamColor = ArenaTeamColor.COLORLESS;

}
