/*
 * Player command that completes an account link using a one-time code. It refuses players who are
 * already linked and consumes the code from the button listener's pending map. It then records the
 * Discord id in the player's data and the reverse map, and removes the unlink role in the
 * configured guild when that setting is on. Finally it grants the Discord roles that match the
 * player's current LuckPerms groups.
 */
package fr.quariria.np.discord.plugin.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.np.discord.plugin.DiscordBot;
import fr.quariria.np.discord.plugin.LuckPermsHook;
import fr.quariria.np.discord.plugin.data.DiscordConfigData;
import fr.quariria.np.discord.plugin.data.DiscordData;
import fr.quariria.np.discord.plugin.data.DiscordManager;
import fr.quariria.np.discord.plugin.listener.DiscordLinkButtonListener;
import fr.quariria.np.discord.plugin.listener.LuckPermsAddListener;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.Role;
import net.luckperms.api.node.NodeType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DiscordLinkCommand extends AbstractCommand {

    /**
     * Read for the guild id, the unlink-role switch and role id, and the list of ranks that map to
     * Discord roles.
     */
    private final DiscordConfigData config;
    private final DiscordManager manager;

    public DiscordLinkCommand(DiscordConfigData config, DiscordManager manager) {
        super("npdiscord",
                List.of("link"),
                List.of(new ArgumentsCommand("link-code", ArgumentsCommandType.REQUIRED, String.class)),
                "ndiscord.link",
                AllowSender.PLAYER);
        this.config = config;
        this.manager = manager;
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        // The cast depends on AllowSender.PLAYER limiting this command to players. The code is
        // taken from args[1].
        Player player = (Player) sender;
        String code = args[1];

        DiscordData playerData = manager.getData(player.getUniqueId());
        // A non-null Discord id means this player is already linked, so the code is left in the
        // map unused.
        if (Objects.nonNull(playerData.getDiscordId())) {
            player.sendMessage(ComponentUtils.translate("quariria-project.discord.already-link-game", player));
            return true;
        }

        // Codes are taken out of the button listener's map, so each links once; an unknown code yields null.
        Long discordId = DiscordLinkButtonListener.getCodeToId().remove(code);
        if (Objects.isNull(discordId)) {
            player.sendMessage(ComponentUtils.translate("quariria-project.discord.invalid-code", player));
            return true;
        }

        // The link is stored twice: in the player's saved data and in the reverse map from Discord
        // id to UUID.
        playerData.setDiscordId(discordId);
        manager.saveData(playerData);
        DiscordManager.getDISCORD_UUID().put(playerData.getDiscordId(), playerData.getUniqueDataId());

        // The unlink role is removed only when the setting is on and both the guild and the role
        // exist. complete() blocks this thread on a Discord request.
        Optional<Guild> guildOptional = Optional.ofNullable(DiscordBot.getJda().getGuildById(config.getGuildId()));
        // The member is fetched whenever the guild is found, even when the unlink-role setting is
        // off, because that setting is checked only afterwards.
        Optional<Member> member = guildOptional.map(guild -> guild.retrieveMemberById(playerData.getDiscordId()).complete());
        Optional<Role> role = guildOptional.map(guild -> guild.getRoleById(config.getUnlinkRoleId()));
        if (config.isUnlinkRole() && guildOptional.isPresent() && member.isPresent() && role.isPresent()) {
            guildOptional.get().removeRoleFromMember(member.get(), role.get()).queue();
        }

        player.sendMessage(ComponentUtils.translate("quariria-project.discord.link-success", player));

        // Roles are applied after the reply, so the player sees the success message before any
        // role work is done.
        applyRole(playerData);
        return true;
    }

    private void applyRole(DiscordData playerData) {
        final var user = LuckPermsHook.getLuckPerms().getUserManager().getUser(playerData.getUniqueDataId());
        final var validRanks = config.getDiscordRankDataValid();
        // With no configured rank list, no Discord role is granted.
        if (validRanks == null) {
            return;
        }
        // Only inheritance nodes whose group name equals a configured rank name are passed on. For
        // example, with ranks vip and mod, a player in groups default and vip triggers one
        // addDiscordRole call, for vip.
        user.getNodes(NodeType.INHERITANCE).stream()
                .filter(inheritanceNode -> validRanks.stream()
                        .anyMatch(discordRankData -> Objects.equals(discordRankData.getRankName(), inheritanceNode.getGroupName())))
                .forEach(inheritanceNode -> LuckPermsAddListener.addDiscordRole(config, inheritanceNode, playerData));
    }
}
