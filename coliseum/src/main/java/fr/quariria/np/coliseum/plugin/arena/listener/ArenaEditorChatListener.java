/*
 * Collects one typed chat line per player as the answer to a pending arena-editor prompt and
 * applies it to the stored arena data. A prompt is registered as a ChatInput in waitingForInput.
 * The player's next chat line goes to dispatch, which consumes the entry and hands the work to the
 * main server thread. handle then routes the line by action to an editor method that validates or
 * clamps the value, saves the arena and reopens the menu it belongs to. The word "cancel" skips
 * all of this and only reopens the menu.
 */
package fr.quariria.np.coliseum.plugin.arena.listener;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.ArenaWorldGuardSupport;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaManager;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWave;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaEditInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaIdentityInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaListInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaRegionFlagsInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaWaveActionEditInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaWaveEditInventory;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaWavesInventory;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ObjIntConsumer;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ArenaEditorChatListener {

    /**
     * Each constant has its own branch in both handle and reopenAfterCancel. A constant added
     * without those branches would reach the empty defaults, so the typed line would be dropped
     * and no menu reopened.
     */
    public enum ChatAction {
        CREATE_ARENA,
        RENAME_ARENA,
        EDIT_NAME,
        EDIT_MIN_TEAMS,
        EDIT_MAX_TEAMS,
        EDIT_MAX_PLAYERS_PER_TEAM,
        EDIT_MIN_READY_PLAYERS_PER_TEAM,
        EDIT_OPEN_INTERVAL_MINUTES,
        EDIT_OPEN_DURATION_MINUTES,
        EDIT_START_WAIT_SECONDS,
        EDIT_PRE_WAVE_COOLDOWN_SECONDS,
        EDIT_RESPAWN_DELAY_SECONDS,
        EDIT_LIVES,
        EDIT_REGION_FLAG_VALUE,
        EDIT_WAVE_DELAY,
        EDIT_WAVE_ACTION_MESSAGE,
        EDIT_WAVE_ACTION_MOB_COUNT
    }

    /**
     * Carries everything needed to apply the answer and to return the player to the right menu;
     * slots an action does not use are null. handle unboxes page, waveIndex and actionIndex into
     * int parameters, so the action that reads them must have them set, as the factories below
     * always do.
     */
    public record ChatInput(ChatAction action,
                            String arenaId,
                            String fieldId,
                            Integer page,
                            Integer waveIndex,
                            Integer actionIndex) {
        public static ChatInput createArena() {
            return new ChatInput(ChatAction.CREATE_ARENA, null, null, null, null, null);
        }

        public static ChatInput renameArena(String arenaId) {
            return new ChatInput(ChatAction.RENAME_ARENA, arenaId, null, null, null, null);
        }

        public static ChatInput editName(String arenaId) {
            return new ChatInput(ChatAction.EDIT_NAME, arenaId, "name", null, null, null);
        }

        public static ChatInput editMinTeams(String arenaId) {
            return new ChatInput(ChatAction.EDIT_MIN_TEAMS, arenaId, "min-teams", null, null, null);
        }

        public static ChatInput editMaxTeams(String arenaId) {
            return new ChatInput(ChatAction.EDIT_MAX_TEAMS, arenaId, "max-teams", null, null, null);
        }

        public static ChatInput editMaxPlayersPerTeam(String arenaId) {
            return new ChatInput(ChatAction.EDIT_MAX_PLAYERS_PER_TEAM, arenaId, "max-players-per-team", null, null, null);
        }

        public static ChatInput editMinReadyPlayersPerTeam(String arenaId) {
            return new ChatInput(ChatAction.EDIT_MIN_READY_PLAYERS_PER_TEAM, arenaId, "min-ready-players-per-team", null, null, null);
        }

        public static ChatInput editOpenIntervalMinutes(String arenaId) {
            return new ChatInput(ChatAction.EDIT_OPEN_INTERVAL_MINUTES, arenaId, "open-interval-minutes", null, null, null);
        }

        public static ChatInput editOpenDurationMinutes(String arenaId) {
            return new ChatInput(ChatAction.EDIT_OPEN_DURATION_MINUTES, arenaId, "open-duration-minutes", null, null, null);
        }

        public static ChatInput editStartWaitSeconds(String arenaId) {
            return new ChatInput(ChatAction.EDIT_START_WAIT_SECONDS, arenaId, "start-wait-seconds", null, null, null);
        }

        public static ChatInput editPreWaveCooldownSeconds(String arenaId) {
            return new ChatInput(ChatAction.EDIT_PRE_WAVE_COOLDOWN_SECONDS, arenaId, "pre-wave-cooldown-seconds", null, null, null);
        }

        public static ChatInput editRespawnDelaySeconds(String arenaId) {
            return new ChatInput(ChatAction.EDIT_RESPAWN_DELAY_SECONDS, arenaId, "respawn-delay-seconds", null, null, null);
        }

        public static ChatInput editLives(String arenaId) {
            return new ChatInput(ChatAction.EDIT_LIVES, arenaId, "lives", null, null, null);
        }

        /**
         * The flag name travels in the fieldId slot, and page is kept so the flags menu reopens
         * where the player left it.
         */
        public static ChatInput editRegionFlagValue(String arenaId, String flagName, int page) {
            return new ChatInput(ChatAction.EDIT_REGION_FLAG_VALUE, arenaId, flagName, page, null, null);
        }

        public static ChatInput editWaveActionMessage(String arenaId, int waveIndex, int actionIndex) {
            return new ChatInput(ChatAction.EDIT_WAVE_ACTION_MESSAGE, arenaId, "wave-action-message", null, waveIndex, actionIndex);
        }

        public static ChatInput editWaveDelay(String arenaId, int waveIndex) {
            return new ChatInput(ChatAction.EDIT_WAVE_DELAY, arenaId, "wave-delay-seconds", null, waveIndex, null);
        }

        public static ChatInput editWaveActionMobCount(String arenaId, int waveIndex, int actionIndex) {
            return new ChatInput(ChatAction.EDIT_WAVE_ACTION_MOB_COUNT, arenaId, "wave-action-mob-count", null, waveIndex, actionIndex);
        }
    }

    /**
     * Shared between the chat event, which may fire off the main thread, and the main-thread
     * handlers, hence the concurrent map. It holds at most one pending prompt per player UUID, and
     * a later put for the same player replaces the earlier one.
     */
    public static final Map<UUID, ChatInput> waitingForInput = new ConcurrentHashMap<>();

    /**
     * Longer input is cut rather than refused: a 70-character name keeps its first 64 characters.
     */
    private static final int MAX_NAME_LENGTH = 64;
    private static final int MAX_MESSAGE_LENGTH = 256;

    private ArenaEditorChatListener() {
    }

    /**
     * remove, rather than get, consumes the prompt exactly once, so if two chat lines race only
     * one of them is applied. Because the entry is already gone, a bad value is not asked for
     * again; the player is sent back to a menu instead. runTask defers the edit to the main
     * thread, which Bukkit requires for inventory and world access.
     */
    public static void dispatch(Player player, String message) {
        ChatInput input = waitingForInput.remove(player.getUniqueId());
        if (input == null) return;
        Bukkit.getScheduler().runTask(NPColiseumPlugin.INSTANCE, () -> handle(player, input, message));
    }

    private static void handle(Player player, ChatInput input, String message) {
        // The match ignores case but does not trim: "CANCEL" cancels, but " cancel" with a space
        // is treated as input, so an EDIT_NAME prompt would store the name "cancel".
        if (message.equalsIgnoreCase("cancel")) {
            send(player, "quariria-project.coliseum.mob.message.cancelled");
            reopenAfterCancel(player, input);
            return;
        }

        ArenaManager arenaManager = NPColiseumPlugin.getArenaManager();
        switch (input.action()) {
            case CREATE_ARENA -> createArena(player, arenaManager, message);
            case RENAME_ARENA -> renameArena(player, arenaManager, input.arenaId(), message);
            case EDIT_NAME -> editName(player, arenaManager, input.arenaId(), message);
            case EDIT_MIN_TEAMS -> editMinTeams(player, arenaManager, input.arenaId(), message);
            case EDIT_MAX_TEAMS -> editMaxTeams(player, arenaManager, input.arenaId(), message);
            case EDIT_MAX_PLAYERS_PER_TEAM -> editMaxPlayersPerTeam(player, arenaManager, input.arenaId(), message);
            case EDIT_MIN_READY_PLAYERS_PER_TEAM -> editMinReadyPlayersPerTeam(player, arenaManager, input.arenaId(), message);
            case EDIT_OPEN_INTERVAL_MINUTES -> editOpenIntervalMinutes(player, arenaManager, input.arenaId(), message);
            case EDIT_OPEN_DURATION_MINUTES -> editOpenDurationMinutes(player, arenaManager, input.arenaId(), message);
            case EDIT_START_WAIT_SECONDS -> editStartWaitSeconds(player, arenaManager, input.arenaId(), message);
            case EDIT_PRE_WAVE_COOLDOWN_SECONDS -> editPreWaveCooldownSeconds(player, arenaManager, input.arenaId(), message);
            case EDIT_RESPAWN_DELAY_SECONDS -> editNonNegativeIntValue(player, arenaManager, input.arenaId(), message, ArenaData::setRespawnDelaySeconds);
            case EDIT_LIVES -> editLives(player, arenaManager, input.arenaId(), message);
            case EDIT_REGION_FLAG_VALUE -> editRegionFlagValue(player, input.arenaId(), input.fieldId(), input.page(), message);
            case EDIT_WAVE_DELAY -> editWaveDelay(player, arenaManager, input.arenaId(), input.waveIndex(), message);
            case EDIT_WAVE_ACTION_MESSAGE -> editWaveActionMessage(player, arenaManager, input.arenaId(), input.waveIndex(), input.actionIndex(), message);
            case EDIT_WAVE_ACTION_MOB_COUNT -> editWaveActionMobCount(player, arenaManager, input.arenaId(), input.waveIndex(), input.actionIndex(), message);
            // No constant reaches this branch at present.
            default -> {
            }
        }
    }

    /**
     * The id is only trimmed here; whether it is accepted is decided by ArenaManager.createArena,
     * whose empty result means it was refused. On success the editor opens for the new id, and on
     * failure the player goes back to the first list page.
     */
    private static void createArena(Player player, ArenaManager arenaManager, String message) {
        String id = message.trim();
        if (arenaManager.createArena(id).isEmpty()) {
            send(player, "quariria-project.coliseum.arena.message.invalid-id");
            ArenaListInventory.open(player, 0);
            return;
        }
        send(player, "quariria-project.coliseum.arena.message.created", Map.of("id", Component.text(id)));
        ArenaEditInventory.open(player, id);
    }

    private static void renameArena(Player player, ArenaManager arenaManager, String arenaId, String message) {
        // The arena's existence is checked first so that a deleted arena reports not-found instead
        // of invalid-id. A refused rename reopens the editor under the old id; a successful one
        // reopens it under newId.
        if (!arenaManager.getData().containsKey(arenaId)) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        String newId = message.trim();
        if (!arenaManager.renameArena(arenaId, newId)) {
            send(player, "quariria-project.coliseum.arena.message.invalid-id");
            ArenaEditInventory.open(player, arenaId);
            return;
        }
        send(player, "quariria-project.coliseum.arena.message.renamed", Map.of("id", Component.text(newId)));
        ArenaEditInventory.open(player, newId);
    }

    private static void editName(Player player, ArenaManager arenaManager, String arenaId, String message) {
        ArenaData arena = arenaManager.getData().get(arenaId);
        if (arena == null) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        String trimmed = message.trim();
        // Whitespace-only input is not refused: it trims to "" and stores an empty name.
        arena.setName(trimmed.length() > MAX_NAME_LENGTH ? trimmed.substring(0, MAX_NAME_LENGTH) : trimmed);
        arenaManager.saveData(arena);
        ArenaIdentityInventory.open(player, arenaId);
    }

    private static void editMinTeams(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editIntValue(player, arenaManager, arenaId, message, ArenaData::setMinTeams);
    }

    private static void editMaxTeams(Player player, ArenaManager arenaManager, String arenaId, String message) {
        ArenaData arena = arenaManager.getData().get(arenaId);
        if (arena == null) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }

        // Unlike editIntValue, out-of-range input here is refused, not clamped. The lower bound is
        // the arena's min teams but at least 1, and the upper bound is the number of team colours.
        // For example, with minTeams 0 and 8 colours, values 1 to 8 are accepted and "9" only
        // shows the range message.
        int min = Math.max(1, arena.getMinTeams());
        int max = ArenaTeamColor.values().length;
        try {
            int value = Integer.parseInt(message.trim());
            if (value < min || value > max) {
                send(player, "quariria-project.coliseum.arena.message.max-teams-out-of-range", Map.of(
                    "min", Component.text(min),
                    "max", Component.text(max)
                ));
            } else {
                arena.setMaxTeams(value);
                arenaManager.saveData(arena);
            }
        } catch (NumberFormatException e) {
            send(player, "quariria-project.coliseum.arena.message.invalid-value");
        }
        // Once the arena is found, the identity menu reopens whether the value was saved, out of
        // range or unparseable.
        ArenaIdentityInventory.open(player, arenaId);
    }

    private static void editMaxPlayersPerTeam(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editIntValue(player, arenaManager, arenaId, message, ArenaData::setMaxPlayersPerTeam);
    }

    private static void editMinReadyPlayersPerTeam(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editIntValue(player, arenaManager, arenaId, message, ArenaData::setMinReadyPlayersPerTeam);
    }

    private static void editOpenIntervalMinutes(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editIntValue(player, arenaManager, arenaId, message, ArenaData::setOpenIntervalMinutes);
    }

    private static void editOpenDurationMinutes(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editIntValue(player, arenaManager, arenaId, message, ArenaData::setOpenDurationMinutes);
    }

    private static void editLives(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editIntValue(player, arenaManager, arenaId, message, ArenaData::setLives);
    }

    /**
     * Shared path for counts that must be at least 1. Any parseable integer is clamped into [1,
     * 256] and saved, for example "0" becomes 1, "-5" becomes 1 and "300" becomes 256. Only text
     * that Integer.parseInt rejects, such as "abc", "2.5" or "3000000000" (beyond int range),
     * produces invalid-value, and in that case nothing is saved.
     */
    private static void editIntValue(Player player, ArenaManager arenaManager, String arenaId, String message,
                                     ObjIntConsumer<ArenaData> setter) {
        ArenaData arena = arenaManager.getData().get(arenaId);
        if (arena == null) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        try {
            int value = Math.max(1, Math.min(256, Integer.parseInt(message.trim())));
            setter.accept(arena, value);
            arenaManager.saveData(arena);
        } catch (NumberFormatException e) {
            send(player, "quariria-project.coliseum.arena.message.invalid-value");
        }
        ArenaIdentityInventory.open(player, arenaId);
    }

    private static void editStartWaitSeconds(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editNonNegativeIntValue(player, arenaManager, arenaId, message, ArenaData::setStartWaitSeconds);
    }

    private static void editPreWaveCooldownSeconds(Player player, ArenaManager arenaManager, String arenaId, String message) {
        editNonNegativeIntValue(player, arenaManager, arenaId, message, ArenaData::setPreWaveCooldownSeconds);
    }

    /**
     * Same flow as editIntValue but for durations in seconds, where zero is allowed. Parsed values
     * are clamped into [0, 3600], so "-10" becomes 0 and "5000" becomes 3600. It serves the start
     * wait and the pre-wave cooldown, and handle calls it directly for the respawn delay.
     */
    private static void editNonNegativeIntValue(Player player, ArenaManager arenaManager, String arenaId, String message,
                                                ObjIntConsumer<ArenaData> setter) {
        ArenaData arena = arenaManager.getData().get(arenaId);
        if (arena == null) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        try {
            int value = Math.max(0, Math.min(3600, Integer.parseInt(message.trim())));
            setter.accept(arena, value);
            arenaManager.saveData(arena);
        } catch (NumberFormatException e) {
            send(player, "quariria-project.coliseum.arena.message.invalid-value");
        }
        ArenaIdentityInventory.open(player, arenaId);
    }

    /**
     * A blank region is reported with the same not-found message as a missing arena. The trimmed
     * text is passed unparsed to ArenaWorldGuardSupport.setFlag, which decides how to interpret
     * it, and no arena data is saved here. The flags menu then reopens on the page stored in the
     * prompt.
     */
    private static void editRegionFlagValue(Player player, String arenaId, String flagName, int page, String message) {
        ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(arenaId);
        if (arena == null || arena.getRegion().isBlank()) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        ArenaWorldGuardSupport.setFlag(player, arena.getRegion(), flagName, message.trim());
        ArenaRegionFlagsInventory.open(player, arenaId, page);
    }

    private static void editWaveDelay(Player player, ArenaManager arenaManager, String arenaId, int waveIndex, String message) {
        ArenaData arena = arenaManager.getData().get(arenaId);
        if (arena == null) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        // The wave may have been removed while the player was typing. Only the upper bound is
        // checked, and an out-of-range index silently falls back to the first page of the waves
        // list.
        if (waveIndex >= arena.getWaves().size()) {
            ArenaWavesInventory.open(player, arenaId, 0);
            return;
        }
        try {
            // Uses the same [0, 3600] clamp as editNonNegativeIntValue, so "4000" stores 3600.
            int value = Math.max(0, Math.min(3600, Integer.parseInt(message.trim())));
            arena.getWaves().get(waveIndex).setDelaySeconds(value);
            arenaManager.saveData(arena);
        } catch (NumberFormatException e) {
            send(player, "quariria-project.coliseum.arena.message.invalid-value");
        }
        // The wave editor reopens on its first page after a save or after the invalid-value
        // message.
        ArenaWaveEditInventory.open(player, arenaId, waveIndex, 0);
    }

    /**
     * Stores free text, so there is no parse step and no invalid-value message. The wave and then
     * the action are checked in turn, each falling back one menu level up if it no longer exists.
     */
    private static void editWaveActionMessage(Player player, ArenaManager arenaManager, String arenaId, int waveIndex, int actionIndex, String message) {
        ArenaData arena = arenaManager.getData().get(arenaId);
        if (arena == null) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        if (waveIndex >= arena.getWaves().size()) {
            ArenaWavesInventory.open(player, arenaId, 0);
            return;
        }
        ArenaWave wave = arena.getWaves().get(waveIndex);
        if (actionIndex >= wave.getActions().size()) {
            ArenaWaveEditInventory.open(player, arenaId, waveIndex, 0);
            return;
        }
        String trimmed = message.trim();
        // Text over 256 characters is cut to its first 256, and empty text is stored as "".
        wave.getActions().get(actionIndex).setMessage(trimmed.length() > MAX_MESSAGE_LENGTH
            ? trimmed.substring(0, MAX_MESSAGE_LENGTH)
            : trimmed);
        arenaManager.saveData(arena);
        ArenaWaveActionEditInventory.open(player, arenaId, waveIndex, actionIndex);
    }

    private static void editWaveActionMobCount(Player player, ArenaManager arenaManager, String arenaId, int waveIndex, int actionIndex, String message) {
        ArenaData arena = arenaManager.getData().get(arenaId);
        if (arena == null) {
            send(player, "quariria-project.coliseum.arena.message.not-found");
            ArenaListInventory.open(player, 0);
            return;
        }
        if (waveIndex >= arena.getWaves().size()) {
            ArenaWavesInventory.open(player, arenaId, 0);
            return;
        }
        ArenaWave wave = arena.getWaves().get(waveIndex);
        // If the action was removed meanwhile, the player returns to the wave editor instead of
        // the action editor.
        if (actionIndex >= wave.getActions().size()) {
            ArenaWaveEditInventory.open(player, arenaId, waveIndex, 0);
            return;
        }
        try {
            // Mob counts are clamped into [1, 64], so "0" becomes 1 and "100" becomes 64.
            int value = Math.max(1, Math.min(64, Integer.parseInt(message.trim())));
            wave.getActions().get(actionIndex).setMobCount(value);
            arenaManager.saveData(arena);
        } catch (NumberFormatException e) {
            send(player, "quariria-project.coliseum.arena.message.invalid-value");
        }
        ArenaWaveActionEditInventory.open(player, arenaId, waveIndex, actionIndex);
    }

    /**
     * Each action returns to the menu its successful edit would open, except CREATE_ARENA, which
     * has no arena yet and goes back to the list. No arena data is read here, so none of these
     * branches checks that the arena, wave or action still exists.
     */
    private static void reopenAfterCancel(Player player, ChatInput input) {
        switch (input.action()) {
            case CREATE_ARENA -> ArenaListInventory.open(player, 0);
            case RENAME_ARENA, EDIT_NAME, EDIT_MIN_TEAMS, EDIT_MAX_TEAMS, EDIT_MAX_PLAYERS_PER_TEAM,
                 EDIT_MIN_READY_PLAYERS_PER_TEAM, EDIT_OPEN_INTERVAL_MINUTES, EDIT_OPEN_DURATION_MINUTES,
                 EDIT_START_WAIT_SECONDS,
                 EDIT_PRE_WAVE_COOLDOWN_SECONDS, EDIT_RESPAWN_DELAY_SECONDS, EDIT_LIVES -> reopenIdentityOrHub(player, input);
            case EDIT_REGION_FLAG_VALUE -> ArenaRegionFlagsInventory.open(player, input.arenaId(), input.page());
            case EDIT_WAVE_DELAY -> ArenaWaveEditInventory.open(player, input.arenaId(), input.waveIndex(), 0);
            case EDIT_WAVE_ACTION_MESSAGE, EDIT_WAVE_ACTION_MOB_COUNT ->
                ArenaWaveActionEditInventory.open(player, input.arenaId(), input.waveIndex(), input.actionIndex());
            default -> {
            }
        }
    }

    /**
     * A rename is started from the arena editor, so a cancelled rename goes back there; every
     * other identity field goes back to the identity menu.
     */
    private static void reopenIdentityOrHub(Player player, ChatInput input) {
        if (input.action() == ChatAction.RENAME_ARENA) {
            ArenaEditInventory.open(player, input.arenaId());
        } else {
            ArenaIdentityInventory.open(player, input.arenaId());
        }
    }

    private static void send(Player player, String key) {
        send(player, key, Map.of());
    }

    /**
     * Every message gets the plugin's command prefix followed by the key translated for this
     * player, with placeholders such as id, min and max filled from args.
     */
    private static void send(Player player, String key, Map<String, Component> args) {
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
            .append(ComponentUtils.translate(key, player, args)));
    }
}
