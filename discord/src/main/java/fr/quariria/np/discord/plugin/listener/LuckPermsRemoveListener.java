/*
 * Copies a LuckPerms group removal onto Discord. When an inheritance node is removed from a user
 * whose player data holds a Discord id, the role of the first configured rank named like that
 * group is taken from the user's member on the configured guild. Unlike the add listener, no other
 * roles change here. The JDA instance is read once in the constructor, so DiscordBot must already
 * hold it when this listener is built.
 */
package fr.quariria.np.discord.plugin.listener;

import fr.quariria.np.discord.plugin.DiscordBot;
import fr.quariria.np.discord.plugin.data.DiscordConfigData;
import fr.quariria.np.discord.plugin.data.DiscordData;
import fr.quariria.np.discord.plugin.data.DiscordManager;
import fr.quariria.np.discord.plugin.data.DiscordRankData;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.Role;
import net.dv8tion.jda.api.requests.RestAction;
import net.luckperms.api.event.node.NodeRemoveEvent;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.types.InheritanceNode;

public class LuckPermsRemoveListener implements Consumer<NodeRemoveEvent> {

    private final DiscordConfigData config;
    private final DiscordManager manager;
    private final JDA jda;

    public LuckPermsRemoveListener(DiscordConfigData config, DiscordManager manager) {
        this.config = config;
        this.manager = manager;
        this.jda = DiscordBot.getJda();
    }

    @Override
    public void accept(NodeRemoveEvent nodeRemoveEvent) {

        // The same gate as the add listener: only user targets, and only once a guild id and rank
        // list are configured.
        if(!(nodeRemoveEvent.getTarget() instanceof User user) || Objects.isNull(config.getGuildId())
                || Objects.isNull(config.getDiscordRankDataValid()) ) {
            return;
        }

        final DiscordData playerData = manager.getData(user.getUniqueId());

        Node node = nodeRemoveEvent.getNode();
        // Permission nodes and players without a linked Discord id are skipped.
        if(Objects.isNull(playerData.getDiscordId()) || !(node instanceof InheritanceNode inheritanceNode) ) {
            return;
        }

        System.out.println("luck remove event: " +  inheritanceNode.getGroupName());

        // When several ranks share a name, only the first match is used.
        final Optional<DiscordRankData> discordRankDataOptional = config.getDiscordRankDataValid().stream().filter(discordRankData -> Objects.equals(discordRankData.getRankName(), inheritanceNode.getGroupName())).findFirst();
        if(discordRankDataOptional.isEmpty()) {
            return;
        }

        final Optional<Role> roleOptional = discordRankDataOptional.map(DiscordRankData::getRole);

        // A guild the bot cannot see gives an empty Optional and ends the handler below.
        final Optional<Guild> guildByIdOptional = Optional.ofNullable(jda.getGuildById(config.getGuildId()));
        // complete waits on the calling thread until Discord returns the member.
        final Optional<Member> playerMemberOptional = guildByIdOptional.map(guild -> guild.retrieveMemberById(playerData.getDiscordId())).map(RestAction::complete);

        // Only a member who actually holds the role gets a removal request.
        if(playerMemberOptional.isEmpty() || roleOptional.isEmpty() || !playerMemberOptional.get().getRoles().contains(roleOptional.get())) {
            return;
        }

        // The removal is queued asynchronously.
        guildByIdOptional.get().removeRoleFromMember(playerMemberOptional.get(), roleOptional.get()).queue();
    }
}
