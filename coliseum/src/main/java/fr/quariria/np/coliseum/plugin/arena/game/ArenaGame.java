package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.LocationPoint;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaLivesMode;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWave;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;
import fr.quariria.np.coliseum.plugin.arena.game.data.ArenaPendingRestoreData;
import fr.quariria.np.coliseum.plugin.data.ArenaSoundConfig;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.mob.ai.MobHostileTargeting;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobSpawnService;
import fr.quariria.np.coliseum.plugin.report.data.MatchPlayerStats;
import fr.quariria.np.coliseum.plugin.report.data.MatchReportData;
import fr.quariria.np.coliseum.plugin.report.summary.MatchSummary;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.IntConsumer;
import java.util.stream.Stream;

import lombok.Getter;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.trim.ArmorTrim;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * One game of an arena, from the lobby to the end of the match; {@link ArenaGameManager} keeps one per arena id.
 *
 * <p>Joining snapshots the player ({@link ArenaPendingRestoreData}, saved at once so a crash or a quit can be undone by
 * {@link ArenaGameReconnectListener}) and puts them in the lobby without a team, as a spectator. Once
 * {@code minTeams} teams hold {@code minReadyPlayersPerTeam} players each, a {@code startWaitSeconds} title countdown
 * runs (cancelled if that stops being true; {@link #forceStart} skips the condition). At the start the combat players
 * get their spawn point ({@link ArenaSpawnAssigner}), their kit with the armour trim of their team colour, and stand
 * frozen for {@code preWaveCooldownSeconds} before "Go!" fires the first wave. Each wave fires its actions in order,
 * and the next one fires {@code delaySeconds} later, whether or not this one is cleared. Clearing the last wave is a
 * victory for the teams still standing; losing every combat player is a defeat. Either way the match report is saved
 * and its summary sent, then every participant online gets back their snapshot (inventory, XP, game mode, location).
 *
 * <p><b>Lives.</b> Lethal damage is cancelled and costs one life, from the team's pool or the player's own
 * ({@code livesMode}). With a life left the player waits {@code respawnDelaySeconds} in spectator mode, frozen on their
 * spawn point; without one they are eliminated and stay on as a spectator.
 *
 * <p><b>Wave boss bar.</b> A game has a single boss bar. Every wave with {@code bossBarEnabled} adds the health of the
 * mobs it spawns to the bar's total, and the bar shows how much of that total the living ones still have. When
 * consecutive waves both enable it (the next wave may fire before the previous one is cleared), the bar is not reset:
 * the new wave's mobs join the same total, the title moves to the newer wave, and the bar drains across both waves
 * until all their mobs are dead. It then hides, and the next wave with a bar starts a fresh total. Mobs of waves
 * without the bar never count on it.
 *
 * <p><b>Kill points.</b> {@link #awardKillPoints} gives a dead wave mob's {@code killPoints} to the combat player
 * credited with the kill and to that player's team; the sidebar ({@link ArenaGameScoreboard}) shows both.
 */
public class ArenaGame {

    private static final LegacyComponentSerializer LEGACY_AMPERSAND = LegacyComponentSerializer.legacyAmpersand();
    private static final String KEY_PREFIX = "quariria-project.coliseum.arena.game.";
    private static final Title.Times TITLE_TIMES = Title.Times.times(Duration.ZERO, Duration.ofMillis(1250), Duration.ofMillis(250));

    public enum JoinFailure {
        ALREADY_STARTED,
        NOT_CONFIGURED
    }

    public enum ForceStartFailure {
        ALREADY_STARTED,
        NO_COMBAT_PLAYERS
    }

    public enum SelectTeamFailure {
        ALREADY_STARTED,
        UNAVAILABLE_TEAM,
        FULL
    }

    @Getter
    private final String arenaId;
    @Getter
    private ArenaGameState state = ArenaGameState.WAITING;
    /**
     * Combat players, in joining order. Players without a team (in the lobby, eliminated or watching) are spectators.
     */
    @Getter
    private final Map<UUID, ArenaTeamColor> playerTeams = new LinkedHashMap<>();
    @Getter
    private final Set<UUID> spectators = new LinkedHashSet<>();
    private final Map<UUID, String> assignedKits = new HashMap<>();
    @Getter
    private final Map<UUID, Integer> playerPoints = new HashMap<>();
    @Getter
    private final Map<ArenaTeamColor, Integer> teamPoints = new EnumMap<>(ArenaTeamColor.class);
    /**
     * Per combat player, kept when they leave, so the report lists everyone who fought.
     */
    private final Map<UUID, MatchPlayerStats> stats = new LinkedHashMap<>();
    /**
     * Lives left, keyed by team colour in TEAM mode and by player id in PLAYER mode; a missing key holds the arena's
     * full count.
     */
    private final Map<Object, Integer> lives = new HashMap<>();
    private final Set<UUID> frozen = new HashSet<>();
    /**
     * Participants who quit a running game; they stay in it until they come back or it ends.
     */
    private final Set<UUID> offline = new HashSet<>();
    private Map<UUID, Location> spawnLocations = Map.of();
    private final Map<UUID, LivingEntity> waveMobs = new LinkedHashMap<>();
    private final Set<UUID> barMobs = new HashSet<>();
    private double barTotalHealth;
    private final BossBar bossBar = BossBar.bossBar(Component.empty(), 1, BossBar.Color.RED, BossBar.Overlay.PROGRESS);
    private final List<BukkitTask> tasks = new ArrayList<>();
    private BukkitTask lobbyCountdown;
    private boolean forced;
    @Getter
    private int currentWaveIndex;
    private boolean allWavesFired;
    private long startedAt;

    public ArenaGame(String arenaId) {
        this.arenaId = arenaId;
    }

    /**
     * The team colours offered in this arena: the first {@code maxTeams} colours (1 to 12), COLORLESS first, so a
     * single-team arena is colourless.
     */
    public static List<ArenaTeamColor> activeTeamColors(ArenaData arena) {
        ArenaTeamColor[] colors = ArenaTeamColor.values();
        return Arrays.asList(colors).subList(0, Math.clamp(arena.getMaxTeams(), 1, colors.length));
    }

    public int getAliveMobCount() {
        return waveMobs.size();
    }

    public String getAssignedKitId(UUID playerId) {
        return assignedKits.get(playerId);
    }

    public boolean isSpectator(UUID playerId) {
        return spectators.contains(playerId);
    }

    public boolean isFrozen(UUID playerId) {
        return frozen.contains(playerId);
    }

    /**
     * Team members and spectators, offline ones held by a running game included.
     */
    public boolean hasPlayer(UUID playerId) {
        return playerTeams.containsKey(playerId) || spectators.contains(playerId);
    }

    public boolean isEmpty() {
        return playerTeams.isEmpty() && spectators.isEmpty();
    }

    // ---- lobby ----

    public Optional<JoinFailure> join(Player player, ArenaData arena) {
        if (state == ArenaGameState.RUNNING) {
            return Optional.of(JoinFailure.ALREADY_STARTED);
        }
        Location lobby = arena.getLobbySpawn().toLocation();
        if (lobby == null || arena.getWaves().isEmpty()) {
            return Optional.of(JoinFailure.NOT_CONFIGURED);
        }
        PlayerInventory inventory = player.getInventory();
        Location returnPoint = arena.getReturnPoint().toLocation();
        ArenaPendingRestoreData snapshot = new ArenaPendingRestoreData()
                .setContents(new ArrayList<>(Arrays.asList(inventory.getContents())))
                .setArmorContents(new ArrayList<>(Arrays.asList(inventory.getArmorContents())))
                .setOffHand(inventory.getItemInOffHand())
                .setExpLevel(player.getLevel())
                .setExp(player.getExp())
                .setLocation(LocationPoint.from(returnPoint != null ? returnPoint : player.getLocation()))
                .setGameMode(player.getGameMode());
        snapshot.setUniqueDataId(player.getUniqueId());
        NPColiseumPlugin.getArenaPendingRestoreManager().getData().put(player.getUniqueId(), snapshot);
        NPColiseumPlugin.getArenaPendingRestoreManager().saveData(snapshot);

        spectators.add(player.getUniqueId());
        if (!arena.getKitIds().isEmpty()) {
            assignedKits.put(player.getUniqueId(), arena.getKitIds().getFirst());
        }
        player.teleport(lobby);
        ArenaGameScoreboard.refreshNameColors(this);
        return Optional.empty();
    }

    public Optional<SelectTeamFailure> selectTeam(Player player, ArenaTeamColor color, ArenaData arena) {
        if (state != ArenaGameState.WAITING) {
            return Optional.of(SelectTeamFailure.ALREADY_STARTED);
        }
        if (!activeTeamColors(arena).contains(color)) {
            return Optional.of(SelectTeamFailure.UNAVAILABLE_TEAM);
        }
        if (playerTeams.get(player.getUniqueId()) == color) {
            return Optional.empty();
        }
        if (playerTeams.values().stream().filter(color::equals).count() >= Math.max(1, arena.getMaxPlayersPerTeam())) {
            return Optional.of(SelectTeamFailure.FULL);
        }
        spectators.remove(player.getUniqueId());
        playerTeams.put(player.getUniqueId(), color);
        ArenaGameScoreboard.refreshNameColors(this);
        checkStart(arena);
        return Optional.empty();
    }

    public void becomeSpectator(Player player, ArenaData arena) {
        if (state != ArenaGameState.WAITING) {
            return;
        }
        playerTeams.remove(player.getUniqueId());
        spectators.add(player.getUniqueId());
        ArenaGameScoreboard.refreshNameColors(this);
        checkStart(arena);
    }

    /**
     * Only the arena's kits, and only before the start; the kit is applied at the start.
     */
    public void switchKit(Player player, String kitId, ArenaData arena) {
        if (state == ArenaGameState.WAITING && arena.getKitIds().contains(kitId)) {
            assignedKits.put(player.getUniqueId(), kitId);
        }
    }

    public Optional<ForceStartFailure> forceStart(ArenaData arena, int delaySeconds) {
        if (state == ArenaGameState.RUNNING) {
            return Optional.of(ForceStartFailure.ALREADY_STARTED);
        }
        if (playerTeams.isEmpty()) {
            return Optional.of(ForceStartFailure.NO_COMBAT_PLAYERS);
        }
        cancelLobbyCountdown();
        forced = true;
        startLobbyCountdown(arena, Math.max(0, delaySeconds));
        return Optional.empty();
    }

    /**
     * Starts the lobby countdown when enough teams are ready, and cancels it once they are not (a forced start only
     * needs one combat player).
     */
    private void checkStart(ArenaData arena) {
        if (state != ArenaGameState.WAITING) {
            return;
        }
        boolean ready = forced ? !playerTeams.isEmpty() : isReady(arena);
        if (ready && lobbyCountdown == null) {
            startLobbyCountdown(arena, arena.getStartWaitSeconds());
        } else if (!ready && lobbyCountdown != null) {
            cancelLobbyCountdown();
            forced = false;
        }
    }

    private boolean isReady(ArenaData arena) {
        Map<ArenaTeamColor, Integer> members = new EnumMap<>(ArenaTeamColor.class);
        playerTeams.values().forEach(color -> members.merge(color, 1, Integer::sum));
        long readyTeams = members.values().stream().filter(count -> count >= Math.max(1, arena.getMinReadyPlayersPerTeam())).count();
        return readyTeams >= Math.max(1, arena.getMinTeams());
    }

    private void startLobbyCountdown(ArenaData arena, int seconds) {
        lobbyCountdown = countdown(seconds, left -> participantsOnline().forEach(player -> {
            sendTitle(player, "countdown", Map.of("seconds", Component.text(left)), null);
            playSound(player, NPColiseumPlugin.getColiseumConfigData().getWaitCountdownSound());
        }), () -> start(arena));
    }

    private void cancelLobbyCountdown() {
        if (lobbyCountdown != null) {
            lobbyCountdown.cancel();
            lobbyCountdown = null;
        }
    }

    // ---- match ----

    private void start(ArenaData arena) {
        lobbyCountdown = null;
        state = ArenaGameState.RUNNING;
        if (!arena.isSpectatorsAllowed()) {
            for (UUID spectatorId : List.copyOf(spectators)) {
                Player spectator = Bukkit.getPlayer(spectatorId);
                spectators.remove(spectatorId);
                assignedKits.remove(spectatorId);
                if (spectator != null) {
                    ArenaGameReconnectListener.restore(spectator);
                    ArenaGameScoreboard.detach(spectator);
                }
            }
        }
        spawnLocations = ArenaSpawnAssigner.assign(arena, playerTeams);
        playerTeams.forEach((playerId, team) -> {
            stats.put(playerId, new MatchPlayerStats().setPlayerId(playerId).setTeam(team).setKitId(assignedKits.get(playerId)));
            Player player = Bukkit.getPlayer(playerId);
            if (player != null) {
                teleportToSpawn(player);
                equip(player);
            }
        });
        Location spectatorLocation = ArenaSpawnAssigner.resolveSpectatorLocation(arena);
        participantsOnline().filter(player -> spectators.contains(player.getUniqueId())).forEach(player -> {
            player.setGameMode(GameMode.SPECTATOR);
            player.teleport(spectatorLocation);
        });

        // The pre-wave freeze: combat players stand on their spawn points until "Go!".
        frozen.addAll(playerTeams.keySet());
        tasks.add(countdown(arena.getPreWaveCooldownSeconds(), left -> participantsOnline().forEach(player -> {
            sendTitle(player, "countdown", Map.of("seconds", Component.text(left)), null);
            playSound(player, NPColiseumPlugin.getColiseumConfigData().getPreWaveCountdownSound());
        }), () -> {
            frozen.clear();
            participantsOnline().forEach(player -> {
                sendTitle(player, "go", Map.of(), null);
                playSound(player, NPColiseumPlugin.getColiseumConfigData().getGoTitleSound());
            });
            startedAt = System.currentTimeMillis();
            launchWave(arena, 0);
        }));
        tasks.add(Bukkit.getScheduler().runTaskTimer(NPColiseumPlugin.INSTANCE, this::updateBossBar, 10, 10));
        ArenaGameScoreboard.refresh(this, arena);
    }

    /**
     * Fires the wave's actions in order and schedules the next wave {@code delaySeconds} later.
     */
    private void launchWave(ArenaData arena, int index) {
        if (index >= arena.getWaves().size()) {
            allWavesFired = true;
            checkVictory(arena);
            return;
        }
        currentWaveIndex = index;
        ArenaWave wave = arena.getWaves().get(index);
        for (ArenaWaveAction action : wave.getActions()) {
            switch (action.getType()) {
                case SPAWN_MOB -> spawnMobs(action, wave.isBossBarEnabled());
                case SEND_MESSAGE -> participantsOnline().forEach(player -> PlatformUtils.send(player, LEGACY_AMPERSAND.deserialize(action.getMessage())));
            }
        }
        if (index + 1 < arena.getWaves().size()) {
            tasks.add(Bukkit.getScheduler().runTaskLater(NPColiseumPlugin.INSTANCE, () -> launchWave(arena, index + 1), wave.getDelaySeconds() * 20L));
        } else {
            allWavesFired = true;
        }
        updateBossBar();
        ArenaGameScoreboard.refresh(this, arena);
        checkVictory(arena);
    }

    private void spawnMobs(ArenaWaveAction action, boolean bossBarEnabled) {
        CustomMobData data = NPColiseumPlugin.getMobManager().getData().get(action.getMobId());
        Location location = action.getSpawnLocation().toLocation();
        if (data == null || location == null) {
            return;
        }
        for (int i = 0; i < action.getMobCount(); i++) {
            LivingEntity mob = MobSpawnService.spawn(data, location);
            if (mob == null) {
                continue;
            }
            waveMobs.put(mob.getUniqueId(), mob);
            ArenaGameManager.trackWaveMob(mob.getUniqueId(), this);
            if (bossBarEnabled) {
                if (barMobs.isEmpty()) {
                    barTotalHealth = 0;
                }
                barMobs.add(mob.getUniqueId());
                barTotalHealth += mob.getHealth();
                bossBar.name(ComponentUtils.translate(KEY_PREFIX + "boss-bar", Map.of("wave", Component.text(currentWaveIndex + 1))));
            }
        }
    }

    private void updateBossBar() {
        barMobs.retainAll(waveMobs.keySet());
        if (barMobs.isEmpty()) {
            participantsOnline().forEach(player -> player.hideBossBar(bossBar));
            return;
        }
        double health = barMobs.stream().mapToDouble(id -> Math.max(0, waveMobs.get(id).getHealth())).sum();
        bossBar.progress((float) Math.clamp(health / barTotalHealth, 0, 1));
        participantsOnline().forEach(player -> player.showBossBar(bossBar));
    }

    public void onMobDeath(UUID entityId, ArenaData arena, String mobId, Player killer) {
        if (waveMobs.remove(entityId) == null) {
            return;
        }
        awardKillPoints(mobId, killer);
        updateBossBar();
        ArenaGameScoreboard.refresh(this, arena);
        checkVictory(arena);
    }

    /**
     * The mob's {@code killPoints} go to the killer and their team, when the killer fights in this game.
     */
    private void awardKillPoints(String mobId, Player killer) {
        if (killer == null || !playerTeams.containsKey(killer.getUniqueId())) {
            return;
        }
        stats(killer.getUniqueId()).setMobKills(stats(killer.getUniqueId()).getMobKills() + 1);
        CustomMobData data = mobId == null ? null : NPColiseumPlugin.getMobManager().getData().get(mobId);
        int points = data != null ? data.getKillPoints() : 0;
        playerPoints.merge(killer.getUniqueId(), points, Integer::sum);
        teamPoints.merge(playerTeams.get(killer.getUniqueId()), points, Integer::sum);
    }

    public void addDamageDealtToMob(UUID playerId, double damage) {
        stats(playerId).setDamageDealtToMobs(stats(playerId).getDamageDealtToMobs() + damage);
    }

    public void addDamageReceivedFromMob(UUID playerId, double damage) {
        stats(playerId).setDamageReceivedFromMobs(stats(playerId).getDamageReceivedFromMobs() + damage);
    }

    private MatchPlayerStats stats(UUID playerId) {
        return stats.computeIfAbsent(playerId, id -> new MatchPlayerStats().setPlayerId(id).setTeam(playerTeams.get(id)));
    }

    /**
     * Called for every damage to a player of this game: lethal damage to a combat player is cancelled and costs a
     * life.
     */
    public void onCombatPlayerLethalDamage(EntityDamageEvent event, Player player, ArenaData arena) {
        UUID playerId = player.getUniqueId();
        if (state != ArenaGameState.RUNNING || !playerTeams.containsKey(playerId) || event.getFinalDamage() < player.getHealth()) {
            return;
        }
        event.setCancelled(true);
        stats(playerId).setDeaths(stats(playerId).getDeaths() + 1);
        if (event instanceof EntityDamageByEntityEvent byEntity) {
            Player attacker = byEntity.getDamager() instanceof Player p ? p
                    : byEntity.getDamager() instanceof Projectile projectile && projectile.getShooter() instanceof Player p ? p : null;
            if (attacker != null && !attacker.equals(player) && playerTeams.containsKey(attacker.getUniqueId())) {
                stats(attacker.getUniqueId()).setPlayerKills(stats(attacker.getUniqueId()).getPlayerKills() + 1);
            }
        }
        MobHostileTargeting.releaseTarget(waveMobs.keySet(), player);
        heal(player);
        player.setGameMode(GameMode.SPECTATOR);
        Object livesKey = arena.getLivesMode() == ArenaLivesMode.TEAM ? playerTeams.get(playerId) : playerId;
        int livesLeft = lives.getOrDefault(livesKey, arena.getLives()) - 1;
        lives.put(livesKey, Math.max(0, livesLeft));
        if (livesLeft > 0) {
            respawn(player, arena, livesLeft);
        } else {
            eliminate(player, arena);
        }
    }

    private void respawn(Player player, ArenaData arena, int livesLeft) {
        UUID playerId = player.getUniqueId();
        teleportToSpawn(player);
        frozen.add(playerId);
        Runnable back = () -> {
            frozen.remove(playerId);
            Player online = Bukkit.getPlayer(playerId);
            if (online == null || !playerTeams.containsKey(playerId)) {
                return;
            }
            heal(online);
            online.setGameMode(GameMode.SURVIVAL);
            KitData kit = kit(playerId);
            if (kit != null) {
                kit.applyEffectsTo(online);
            }
        };
        if (arena.getRespawnDelaySeconds() <= 0) {
            back.run();
        } else {
            Component lives = ComponentUtils.translate(KEY_PREFIX + "title.lives-left", player, Map.of("lives", Component.text(livesLeft)));
            tasks.add(countdown(arena.getRespawnDelaySeconds(), left -> {
                Player online = Bukkit.getPlayer(playerId);
                if (online != null) {
                    sendTitle(online, "respawn", Map.of("seconds", Component.text(left)), lives);
                }
            }, back));
        }
        ArenaGameScoreboard.refresh(this, arena);
    }

    private void eliminate(Player player, ArenaData arena) {
        playerTeams.remove(player.getUniqueId());
        spectators.add(player.getUniqueId());
        frozen.remove(player.getUniqueId());
        player.teleport(ArenaSpawnAssigner.resolveSpectatorLocation(arena));
        sendTitle(player, "eliminated", Map.of(), null);
        ArenaGameScoreboard.refresh(this, arena);
        checkDefeat();
    }

    private void checkVictory(ArenaData arena) {
        if (state == ArenaGameState.RUNNING && allWavesFired && waveMobs.isEmpty()) {
            end(true, false);
        }
    }

    /**
     * A running game with no combat player online is lost.
     */
    private void checkDefeat() {
        if (state == ArenaGameState.RUNNING && offline.containsAll(playerTeams.keySet())) {
            end(false, false);
        }
    }

    // ---- leaving and coming back ----

    public void leave(Player player, ArenaData arena) {
        UUID playerId = player.getUniqueId();
        ArenaGameReconnectListener.restore(player);
        ArenaGameScoreboard.detach(player);
        playerTeams.remove(playerId);
        spectators.remove(playerId);
        assignedKits.remove(playerId);
        frozen.remove(playerId);
        offline.remove(playerId);
        MobHostileTargeting.releaseTarget(waveMobs.keySet(), player);
        player.hideBossBar(bossBar);
        if (state == ArenaGameState.RUNNING) {
            if (arena != null) {
                ArenaGameScoreboard.refresh(this, arena);
            }
            checkDefeat();
            return;
        }
        ArenaGameScoreboard.refreshNameColors(this);
        if (arena != null) {
            checkStart(arena);
        }
        if (isEmpty()) {
            end(null, false);
        }
    }

    /**
     * A player who quits the lobby leaves; one who quits a running game stays held with their snapshot on disk.
     */
    public void handleQuit(Player player) {
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(arenaId);
        if (state == ArenaGameState.WAITING) {
            leave(player, arena);
            return;
        }
        offline.add(player.getUniqueId());
        MobHostileTargeting.releaseTarget(waveMobs.keySet(), player);
        checkDefeat();
    }

    public void handleReconnect(Player player) {
        UUID playerId = player.getUniqueId();
        offline.remove(playerId);
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(arenaId);
        if (playerTeams.containsKey(playerId)) {
            teleportToSpawn(player);
            equip(player);
        } else if (state == ArenaGameState.RUNNING && arena != null) {
            player.setGameMode(GameMode.SPECTATOR);
            player.teleport(ArenaSpawnAssigner.resolveSpectatorLocation(arena));
        }
        if (arena != null) {
            if (state == ArenaGameState.RUNNING) {
                ArenaGameScoreboard.refresh(this, arena);
            } else {
                ArenaGameScoreboard.refreshNameColors(this);
            }
        }
    }

    // ---- end ----

    public void forceStop(ArenaData arena) {
        end(null, false);
    }

    /**
     * Ends the game from the plug-in's onDisable: schedules nothing, and leaves the report to the synchronous save
     * that follows.
     */
    public void endForShutdown() {
        end(null, true);
    }

    /**
     * @param victory true for a victory, false for a defeat, null for a stop
     */
    private void end(Boolean victory, boolean shutdown) {
        tasks.forEach(BukkitTask::cancel);
        cancelLobbyCountdown();
        waveMobs.forEach((id, mob) -> {
            ArenaGameManager.untrackWaveMob(id);
            mob.remove();
        });
        waveMobs.clear();
        participantsOnline().forEach(player -> player.hideBossBar(bossBar));
        List<UUID> participants = new ArrayList<>(playerTeams.keySet());
        participants.addAll(spectators);
        if (victory != null) {
            participantsOnline().forEach(player -> sendTitle(player, victory ? "victory" : "defeat", Map.of(), null));
        }
        if (startedAt > 0) {
            Set<ArenaTeamColor> winners = Boolean.TRUE.equals(victory) ? new HashSet<>(playerTeams.values()) : Set.of();
            double topDamage = stats.values().stream().mapToDouble(MatchPlayerStats::getDamageDealtToMobs).max().orElse(0);
            stats.values().forEach(entry -> entry.setPoints(playerPoints.getOrDefault(entry.getPlayerId(), 0))
                    .setWon(entry.getTeam() != null && winners.contains(entry.getTeam()))
                    .setTopDamage(topDamage > 0 && entry.getDamageDealtToMobs() == topDamage));
            MatchReportData report = NPColiseumPlugin.getMatchReportManager().createReport(arenaId, startedAt,
                    System.currentTimeMillis(), currentWaveIndex, new ArrayList<>(stats.values()));
            if (shutdown) {
                // The asynchronous save may not run before the server stops; saveDataSync writes it.
                NPColiseumPlugin.getMatchReportManager().addEdited(report);
            }
            MatchSummary.sendAll(report, participants);
        }
        ArenaGameScoreboard.clear(this);
        participantsOnline().forEach(ArenaGameReconnectListener::restore);
        ArenaGameManager.remove(arenaId);
    }

    // ---- helpers ----

    /**
     * Full health, survival mode, and the assigned kit with the team colour's trim on its armour.
     */
    private void equip(Player player) {
        heal(player);
        player.setGameMode(GameMode.SURVIVAL);
        KitData kit = kit(player.getUniqueId());
        if (kit == null) {
            return;
        }
        kit.applyTo(player);
        TrimPattern pattern = kit.resolveTrimPattern();
        playerTeams.get(player.getUniqueId()).toTrimMaterial().filter(material -> pattern != null).ifPresent(material -> {
            ItemStack[] armor = player.getInventory().getArmorContents();
            for (ItemStack item : armor) {
                if (item != null && item.getItemMeta() instanceof ArmorMeta meta) {
                    meta.setTrim(new ArmorTrim(material, pattern));
                    item.setItemMeta(meta);
                }
            }
            player.getInventory().setArmorContents(armor);
        });
    }

    private KitData kit(UUID playerId) {
        String kitId = assignedKits.get(playerId);
        return kitId == null ? null : NPColiseumPlugin.getKitManager().getData().get(kitId);
    }

    private static void heal(Player player) {
        AttributeInstance maxHealth = player.getAttribute(Attribute.MAX_HEALTH);
        player.setHealth(maxHealth != null ? maxHealth.getValue() : 20);
        player.setFoodLevel(20);
        player.setFireTicks(0);
    }

    private void teleportToSpawn(Player player) {
        Location spawn = spawnLocations.get(player.getUniqueId());
        if (spawn != null) {
            player.teleport(spawn);
        }
    }

    private Stream<Player> participantsOnline() {
        return Stream.concat(playerTeams.keySet().stream(), spectators.stream())
                .filter(id -> !offline.contains(id))
                .map(Bukkit::getPlayer)
                .filter(Objects::nonNull);
    }

    private static void sendTitle(Player player, String key, Map<String, Component> args, Component subtitle) {
        player.showTitle(Title.title(ComponentUtils.translate(KEY_PREFIX + "title." + key, player, args),
                subtitle != null ? subtitle : Component.empty(), TITLE_TIMES));
    }

    private static void playSound(Player player, ArenaSoundConfig sound) {
        if (!sound.getSound().isBlank()) {
            player.playSound(player.getLocation(), sound.getSound(), sound.getVolume(), sound.getPitch());
        }
    }

    /**
     * Runs {@code onSecond} once a second with the seconds left, from {@code seconds} down to 1, then {@code onEnd}.
     */
    private static BukkitTask countdown(int seconds, IntConsumer onSecond, Runnable onEnd) {
        return new BukkitRunnable() {
            private int left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    cancel();
                    onEnd.run();
                    return;
                }
                onSecond.accept(left--);
            }
        }.runTaskTimer(NPColiseumPlugin.INSTANCE, 0, 20);
    }
}
