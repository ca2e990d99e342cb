/*
 * Copies a LuckPerms group grant onto Discord. When an inheritance node is added to a user whose
 * player data holds a Discord id, the member on the configured guild gets the role of the first
 * configured rank named like that group. accept only filters the event and then hands off to the
 * static addDiscordRole, which callers can also use directly with a config, node and player data.
 * Roles of the other configured ranks in the same grouping are taken away in the same request, so
 * only the new one of those roles stays.
 */
package fr.quariria.np.discord.plugin.listener;

import fr.quariria.np.discord.plugin.DiscordBot;
import fr.quariria.np.discord.plugin.data.DiscordConfigData;
import fr.quariria.np.discord.plugin.data.DiscordData;
import fr.quariria.np.discord.plugin.data.DiscordManager;
import fr.quariria.np.discord.plugin.data.DiscordRankData;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.Role;
import net.dv8tion.jda.api.requests.RestAction;
import net.luckperms.api.event.node.NodeAddEvent;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.types.InheritanceNode;

public class LuckPermsAddListener implements Consumer<NodeAddEvent> {

    private final DiscordConfigData config;
    private final DiscordManager manager;

    public LuckPermsAddListener(DiscordConfigData config, DiscordManager manager) {
        this.config = config;
        this.manager = manager;
    }

    @Override
    public void accept(NodeAddEvent nodeAddEvent) {

        // Only user targets count, and nothing is done until a guild id is configured and its
        // ranks are mapped.
        if(!(nodeAddEvent.getTarget() instanceof User user) || Objects.isNull(config.getGuildId())
                || Objects.isNull(config.getDiscordRankDataValid()) ) {
            return;
        }

        final DiscordData playerData = manager.getData(user.getUniqueId());

        Node node = nodeAddEvent.getNode();
        // Plain permission nodes and players without a linked Discord id are ignored here.
        if(Objects.isNull(playerData.getDiscordId()) || !(node instanceof InheritanceNode inheritanceNode) ) {
            return;
        }

        System.out.println("luck add event: " +  inheritanceNode.getGroupName());

        addDiscordRole(config, inheritanceNode, playerData);
    }

    public static void addDiscordRole(DiscordConfigData config, InheritanceNode inheritanceNode, DiscordData playerData) {
        // When several configured ranks share a name, only the first one in the list is used.
        final Optional<DiscordRankData> discordRankDataOptional = config.getDiscordRankDataValid().stream().filter(discordRankData -> Objects.equals(discordRankData.getRankName(), inheritanceNode.getGroupName())).findFirst();
        if(discordRankDataOptional.isEmpty()) {
            return;
        }

        final Optional<Role> roleOptional = discordRankDataOptional.map(DiscordRankData::getRole);

        // getGuildById returns null for a guild the bot cannot see, so the Optional turns that
        // into the early return below.
        final Optional<Guild> guildByIdOptional = Optional.ofNullable(DiscordBot.getJda().getGuildById(config.getGuildId()));
        // complete blocks the calling thread until Discord answers the member lookup.
        final Optional<Member> playerMemberOptional = guildByIdOptional.map(guild -> guild.retrieveMemberById(playerData.getDiscordId())).map(RestAction::complete);

        // A member who already holds the role gets no request, so a repeated event does not strip
        // the other grouping roles again.
        if(playerMemberOptional.isEmpty() || roleOptional.isEmpty() || playerMemberOptional.get().getRoles().contains(roleOptional.get())) {
            return;
        }

        // Other roles of the same grouping are removed when the new one is added
        final List<Role> otherGroupingRoles = config.getDiscordRankDataValid().stream()
                .filter(discordRankData -> discordRankData.getGrouping() == discordRankDataOptional.get().getGrouping())
                .map(DiscordRankData::getRole)
                .filter(role -> !roleOptional.get().equals(role))
                .toList();

        // A single modifyMemberRoles call adds the role and removes the others together, and queue
        // sends it without waiting. Example: ranks A and B share grouping 1, so adding group A
        // gives role A and drops role B.
        guildByIdOptional.get().modifyMemberRoles(playerMemberOptional.get(), List.of(roleOptional.get()), otherGroupingRoles).queue();
    }
}
