package fr.quariria.np.coliseum.plugin.arena.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.core.plugin.utils.LocationPoint;
import fr.quariria.np.core.utils.YamlComment;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.inventory.ItemStack;

/**
 * Settings for a single arena, one instance per arena id. Lombok generates a getter and a chaining
 * setter for every field, so setters return this, e.g. arena.setMinTeams(2).setMaxTeams(4).
 * Getters hand out the list fields themselves, so editing spawnPoints, waves or kitIds through a
 * getter changes this arena directly. Nothing here checks ranges or consistency: minTeams may
 * exceed maxTeams, and negative counts or times are kept as set. The field initializers are the
 * values a new arena starts with. With them, up to 8 teams of 4 players gives 32 combatants, and a
 * temporary arena would be open 15 minutes out of every 60. The interval and duration are kept
 * even when availability is not TEMPORARY. Lives default to 3: in TEAM mode a full team of 4
 * shares those 3, while in PLAYER mode the same team holds 12 in total. Blank strings and default
 * LocationPoint values mark unset settings; icon alone starts as null rather than an empty value.
 */
@Getter
@Setter
@Accessors(chain = true)
public class ArenaData extends AbstractModuleData<String> {

	/**
	 * Player-facing display name (supports {@code &}-coded colors), distinct from
	 * the arena's own file/id.
	 */
	@YamlComment("Display name shown in-game (supports '&' color codes), distinct from this arena's file/id")
	private String name = "";

	/**
	 * WorldGuard region covering the whole arena (fight zone, lobby included).
	 * Blank = not configured yet.
	 */
	@YamlComment("WorldGuard region id covering this whole arena (fight zone + lobby), blank = not configured yet")
	private String region = "";

	/**
	 * World the {@link #region} above belongs to.
	 */
	@YamlComment("World the region above belongs to")
	private String regionWorld = "";

	/**
	 * Where players wait while the lobby is filling up, before the event starts,
	 * as opposed to {@link #spawnPoints} below, used once the event has started.
	 */
	@YamlComment("Where players wait while the lobby is filling up, before the event starts")
	private LocationPoint lobbySpawn = new LocationPoint();

	/**
	 * Ordered list of spawn points for the event itself.
	 */
	@YamlComment("Points players/teams are teleported to when the event starts - see each entry's type (global/random team/specific team)")
	private List<ArenaSpawnPoint> spawnPoints = new ArrayList<>();

	/**
	 * Minimum number of teams required to start the event.
	 */
	@YamlComment("Minimum number of teams required to start the event")
	private int minTeams = 1;

	/**
	 * Maximum number of teams allowed in this arena.
	 */
	@YamlComment("Maximum number of teams allowed in this arena")
	private int maxTeams = 8;

	/**
	 * Maximum number of players allowed per team.
	 */
	@YamlComment("Maximum players allowed per team")
	private int maxPlayersPerTeam = 4;

	/**
	 * Minimum number of ready players a team needs to itself be considered ready
	 * to participate.
	 */
	@YamlComment("Minimum number of ready players a team needs to be considered ready/fit to participate")
	private int minReadyPlayersPerTeam = 1;

	/**
	 * Where players are teleported to when the event ends. Unset = players are
	 * instead teleported back to their exact position before the event.
	 */
	@YamlComment("Fixed point to teleport a player back to when the event ends; unset (default) = teleport back to their exact pre-event position instead")
	private LocationPoint returnPoint = new LocationPoint();

	/**
	 * Whether this arena is joinable, and how - see {@link ArenaAvailability}.
	 * Defaults to {@link ArenaAvailability#CLOSED}.
	 */
	@YamlComment("Whether this arena is joinable: OPEN (always), CLOSED (never), or TEMPORARY (see the two fields below)")
	private ArenaAvailability availability = ArenaAvailability.CLOSED;

	/**
	 * Only relevant when {@link #availability} is {@link ArenaAvailability#TEMPORARY}:
	 * how often (in minutes) the arena opens.
	 */
	@YamlComment("TEMPORARY only: how often, in minutes, the arena opens")
	private int openIntervalMinutes = 60;

	/**
	 * Only relevant when {@link #availability} is {@link ArenaAvailability#TEMPORARY}:
	 * how long (in minutes) the arena stays open each time.
	 */
	@YamlComment("TEMPORARY only: how long, in minutes, the arena stays open each time")
	private int openDurationMinutes = 15;

	/**
	 * Ordered list of waves available for this arena.
	 */
	@YamlComment("Waves - events in the arena, each made of one or more actions (spawn a mob, send a message, ...)")
	private List<ArenaWave> waves = new ArrayList<>();

	/**
	 * Whether players in the spectator team are allowed to stay once the game
	 * starts, or whether they're all removed from the arena at that point.
	 */
	@YamlComment("Whether players in the spectator team are allowed to stay once the game starts - if false, they're all removed from the arena at that point")
	private boolean spectatorsAllowed = true;

	/**
	 * How many seconds, once {@link #minTeams} is reached, to wait before
	 * actually starting, to give more players a chance to join.
	 */
	@YamlComment("How long, in seconds, to wait after the minimum team requirement is met before the game actually starts (lets more players join in the meantime)")
	private int startWaitSeconds = 15;

	/**
	 * How long (in seconds) players stand still on their spawn points before the
	 * first wave actually starts.
	 */
	@YamlComment("How long, in seconds, players are frozen on their spawn points (with a title countdown) before the first wave starts")
	private int preWaveCooldownSeconds = 5;

	/**
	 * How long (in seconds) a player who just lost a life stays in spectator mode
	 * and frozen at their spawn point before respawning. {@code 0} = instant
	 * respawn.
	 */
	@YamlComment("How long, in seconds, a player who lost a life stays frozen in spectator mode on their spawn point (with a title countdown) before respawning - 0 = instant")
	private int respawnDelaySeconds = 0;

	/**
	 * How many lives each player/team has before being eliminated (see
	 * {@link #livesMode}).
	 */
	@YamlComment("How many lives a team/player has before being eliminated (see livesMode below)")
	private int lives = 3;

	/**
	 * Whether {@link #lives} is a single shared pool for the whole team, or
	 * counted separately for each player.
	 */
	@YamlComment("Whether lives are a single pool shared by the whole team (TEAM) or counted separately per player (PLAYER)")
	private ArenaLivesMode livesMode = ArenaLivesMode.TEAM;

	/**
	 * Which combatants can damage each other - see {@link ArenaFriendlyFireMode}.
	 */
	@YamlComment("Who combat players can damage: NONE (no PVP at all), TEAM (enemies only, teammates protected), or ALL (everyone, including teammates)")
	private ArenaFriendlyFireMode friendlyFireMode = ArenaFriendlyFireMode.NONE;

	/**
	 * Ids of the kits available in this arena, in selection order; the first one
	 * is the default on join. An empty list disables kits: players keep their
	 * own inventory.
	 */
	@YamlComment("Kit ids available in this arena (see the in-game kit editor), in selection order - first one is the default on join. Empty = kits disabled, players keep their own inventory")
	private List<String> kitIds = new ArrayList<>();

	/**
	 * Optional icon shown for this arena in the arena list GUI. Unset
	 * ({@code null}) = the shared default icon is used instead.
	 */
	@YamlComment("This arena's own icon in the arena list GUI - unset uses the shared default icon instead")
	private ItemStack icon;

}
