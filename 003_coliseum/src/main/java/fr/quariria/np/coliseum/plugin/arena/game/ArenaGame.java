package fr.quariria.np.coliseum.plugin.arena.game;

import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * TEMP placeholder so the module compiles; the game engine replaces it.
 */
public class ArenaGame {

    public enum JoinFailure { ALREADY_STARTED, NOT_CONFIGURED }

    public enum ForceStartFailure { ALREADY_STARTED, NO_COMBAT_PLAYERS }

    public enum SelectTeamFailure { FULL }

    public ArenaGame(String arenaId) {
    }

    public static List<ArenaTeamColor> activeTeamColors(ArenaData arena) {
        return List.of();
    }

    public String getArenaId() {
        return null;
    }

    public ArenaGameState getState() {
        return ArenaGameState.WAITING;
    }

    public Map<UUID, ArenaTeamColor> getPlayerTeams() {
        return Map.of();
    }

    public Collection<UUID> getSpectators() {
        return Set.of();
    }

    public Map<UUID, Integer> getPlayerPoints() {
        return Map.of();
    }

    public Map<ArenaTeamColor, Integer> getTeamPoints() {
        return Map.of();
    }

    public int getCurrentWaveIndex() {
        return 0;
    }

    public int getAliveMobCount() {
        return 0;
    }

    public String getAssignedKitId(UUID playerId) {
        return null;
    }

    public boolean isSpectator(UUID playerId) {
        return false;
    }

    public boolean isFrozen(UUID playerId) {
        return false;
    }

    public boolean hasPlayer(UUID playerId) {
        return false;
    }

    public boolean isEmpty() {
        return true;
    }

    public Optional<JoinFailure> join(Player player, ArenaData arena) {
        return Optional.empty();
    }

    public void leave(Player player, ArenaData arena) {
    }

    public Optional<SelectTeamFailure> selectTeam(Player player, ArenaTeamColor team, ArenaData arena) {
        return Optional.empty();
    }

    public void becomeSpectator(Player player, ArenaData arena) {
    }

    public void switchKit(Player player, String kitId, ArenaData arena) {
    }

    public Optional<ForceStartFailure> forceStart(ArenaData arena, int delaySeconds) {
        return Optional.empty();
    }

    public void forceStop(ArenaData arena) {
    }

    public void endForShutdown() {
    }

    public void handleQuit(Player player) {
    }

    public void handleReconnect(Player player) {
    }

    public void onMobDeath(UUID entityId, ArenaData arena, String mobId, Player killer) {
    }

    public void onCombatPlayerLethalDamage(EntityDamageEvent event, Player player, ArenaData arena) {
    }

    public void addDamageReceivedFromMob(UUID playerId, double damage) {
    }

    public void addDamageDealtToMob(UUID playerId, double damage) {
    }
}
