/*
 * Holds the Discord module's YAML-backed settings: the bot token, the target guild, the
 * rank-to-role mappings and the log monitoring options. DiscordConfigManager reads this data and
 * fills the runtime-only list by resolving each mapping against the guild and LuckPerms.
 * DiscordListener uses that resolved list to sync roles, and DiscordMonitoringAppender reads the
 * monitoring fields on each log event. Fields marked ModelFieldIgnore carry runtime state rather
 * than configuration.
 */
package fr.quariria.np.discord.plugin.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.np.core.utils.ModelFieldIgnore;
import fr.quariria.np.core.utils.YamlComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.apache.logging.log4j.Level;

@Getter
@Setter
@Accessors(chain = true)
public class DiscordConfigData extends AbstractModuleData<Integer> {

    @YamlComment({
            "Token of your bot",
            "See: https://docs.discord.com/developers/quick-start/getting-started"
    })
    private String token = "xxx";

    /**
     * The listener compares the guild of each role event against this ID, and mapConfig uses it to
     * find the guild; a value that matches no guild makes mapConfig stop without building the
     * valid list.
     */
    @YamlComment({
            "Id of your Discord server",
            "See: https://support.discord.com/hc/en-us/articles/206346498-Where-can-I-find-my-User-Server-Message-ID"
    })
    private Long guildId = 10000L;

    /**
     * The defaults put both sample ranks in grouping 0, so a member keeps at most one of them.
     * Modo wins over Player because a lower priority number ranks higher, and Player is given when
     * neither is held.
     */
    @YamlComment({
            "List of rank mappings between LuckPerms groups and Discord roles",
            "Each entry defines a link between a Minecraft rank and a Discord role:",
            "- rankName: LuckPerms group name (Minecraft rank)",
            "- discordRoleId: Discord role ID to assign/remove",
            "- grouping: defines a mutual exclusion group (only one role from the same group can be active)",
            "- priority: priority inside the group (used for ordering or override logic)",
            "- defaultGameGroup: if true, this role is considered the default role for its group add will be added when no role of this grouping exist"
    })
    private List<DiscordRankData> discordRankData = new ArrayList<>(List.of(
            new DiscordRankData()
                    .setDiscordRoleId(999999999L)
                    .setRankName("Modo")
                    .setGrouping(0)
                    .setPriority(0),
            new DiscordRankData()
                    .setDiscordRoleId(999999998L)
                    .setRankName("Player")
                    .setGrouping(0)
                    .setPriority(1)
                    .setDefaultGameGroup(true)
    ));

    @YamlComment({
            "Deleted Discord role after a successful link"
    })
    private boolean unlinkRole = false;

    @YamlComment({
            "This role will be deleted after a successful link"
    })
    private long unlinkRoleId = 10000L;

    /**
     * Entries are matched by exact string against the event level's name, so they must be upper
     * case as Level.name() returns them; a lowercase "error" never matches.
     */
    @YamlComment({
            "List of enabled log levels for Discord monitoring",
            "Available values: OFF, FATAL, ERROR, WARN, INFO, DEBUG, TRACE, ALL",
            "Only logs matching these levels will be sent to Discord",
            "Example: [ERROR, WARN]"
    })
    private List<String> enabledLogLevels = new ArrayList<>(List.of(
            Level.ERROR.name(), Level.WARN.name()
    ));

    @YamlComment({
            "Discord text channel ID for monitoring logs",
            "Make sure the bot has permission to send messages and embeds in this channel",
            "Leave this invalid or disabled monitoring will not send anything"
    })
    private long monitoringChannelId = 10000L;

    /**
     * When true, the appender starts disabled and switches on at the server's startup-complete
     * console line.
     */
    @YamlComment({
            "Only send monitoring logs after the server startup is completed",
            "When enabled, logs generated during server boot will be ignored",
            "Useful to avoid startup warnings and initialization messages flooding the monitoring channel"
    })
    private boolean monitoringAfterServerDone = true;

    /**
     * DiscordConfigManager.mapConfig builds this from the entries whose role and group both
     * resolved; it is null until that has run.
     */
    @ModelFieldIgnore
    private List<DiscordRankData> discordRankDataValid;
    @ModelFieldIgnore
    private Map<Integer, List<DiscordRankData>> groupToData = new HashMap<>();
}
