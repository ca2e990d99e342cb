package fr.quariria.core.plugin.data;

import fr.quariria.core.plugin.utils.ComponentUtils;

import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Manager class for player core data.
 * This class extends {@link AbstractManager} and is responsible for managing player-related data.
 */
public class PlayerCoreManager extends AbstractManager<PlayerCoreData, UUID>  {

    public PlayerCoreManager(){
        // Directory manager, one file per player UUID, and eligible for SQL storage.
        super("PlayerCore", true, PlayerCoreData::new);
    }

    /**
     * Called when a player joins the server.
     * Updates the last login time for the player.
     *
     * @param uuid The UUID of the player who joined.
     */
    public void onPlayerJoin(UUID uuid) {
        // For a first-time player, getData already saves a blank record, so the first join saves
        // twice.
        PlayerCoreData data = getData(uuid);
        data.setLastLogin(System.currentTimeMillis());
        saveData(data);
    }

    /**
     * Called when a player quits the server.
     * Updates the last logout time for the player.
     *
     * @param uuid The UUID of the player who quit.
     */
    public void onPlayerQuit(UUID uuid) {
        PlayerCoreData data = getData(uuid);
        data.setLastLogout(System.currentTimeMillis());
        saveData(data);
    }

    /**
     * Gets a formatted string representing how long ago the player was online or offline.
     *
     * @param uuid       The UUID of the player.
     * @param isOnline   True if the player is currently online; otherwise, false.
     * @param playerViewer The player for whom the message is localized.
     * @return A {@link Component} containing the formatted duration.
     */
    public Component getFormattedSince(UUID uuid, boolean isOnline, Player playerViewer) {
        PlayerCoreData data = getData(uuid);
        // Online players count from their last login, offline players from their last logout.
        long timestamp = isOnline ? data.getLastLogin() : data.getLastLogout();

        // A zero timestamp was never set. It would otherwise show the whole time since the epoch.
        if (timestamp == 0) {
            return ComponentUtils.translate("quariria-project.plugin-core.duration.unknown", playerViewer);
        }

        long diff = System.currentTimeMillis() - timestamp;
        return formatDuration(diff, playerViewer);
    }

    /**
     * Formats a duration in milliseconds into a human-readable format.
     *
     * @param millis     The duration in milliseconds.
     * @param playerViewer The player for whom the message is localized.
     * @return A {@link Component} containing the formatted duration.
     */
    private Component formatDuration(long millis, Player playerViewer) {
        // Truncating division keeps only the largest non-zero unit. Example: 90,061,000 ms gives
        // 90,061 s, 1,501 min, 25 h and 1 day, so the result is "1 day". A negative diff falls
        // through to a negative seconds value.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;

        if (days > 0) {
            return formatDurationUnit(days, "days", playerViewer);
        } else if (hours > 0) {
            return formatDurationUnit(hours, "hours", playerViewer);
        } else if (minutes > 0) {
            return formatDurationUnit(minutes, "minutes", playerViewer);
        } else {
            return formatDurationUnit(seconds, "seconds", playerViewer);
        }
    }

    /**
     * Formats a specific unit of time (e.g., days, hours, minutes, seconds) into a localized string.
     *
     * @param value        The value of the time unit.
     * @param unit         The name of the time unit (e.g., "days", "hours").
     * @param playerViewer The player for whom the message is localized.
     * @return A {@link Component} containing the formatted time unit.
     */
    private Component formatDurationUnit(long value, String unit, Player playerViewer) {
        String key = "quariria-project.plugin-core.duration." + unit;
        // Only values above 1 get the plural suffix. 0 and 1 get an empty placeholder.
        String plural = value > 1 ? "s" : "";
        return ComponentUtils.translate(key, playerViewer, Map.of(
                "count", Component.text(value),
                "plural", Component.text(plural)
        ));
    }

    @Override
    public @NotNull Class<PlayerCoreData> getChildClass() {
        return PlayerCoreData.class;
    }
}
