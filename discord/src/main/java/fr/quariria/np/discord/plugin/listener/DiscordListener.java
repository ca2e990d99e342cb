/*
 * Mirrors rank mappings between Discord roles and LuckPerms groups whenever a linked member gains
 * or loses a role. Both role events map the member's Discord ID to a player UUID through
 * DiscordManager's index. They then run the same calculation over the mappings validated by
 * DiscordConfigManager.mapConfig. The resulting add and remove sets are applied to the Discord
 * member and then to the player's LuckPerms groups.
 */
package fr.quariria.np.discord.plugin.listener;

import fr.quariria.np.discord.plugin.DiscordBot;
import fr.quariria.np.discord.plugin.LuckPermsHook;
import fr.quariria.np.discord.plugin.data.DiscordConfigData;
import fr.quariria.np.discord.plugin.data.DiscordManager;
import fr.quariria.np.discord.plugin.data.DiscordRankData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.Role;
import net.dv8tion.jda.api.events.guild.member.GuildMemberRoleAddEvent;
import net.dv8tion.jda.api.events.guild.member.GuildMemberRoleRemoveEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;
import net.luckperms.api.model.group.Group;

import org.jspecify.annotations.NonNull;

public class DiscordListener extends ListenerAdapter {

    private final DiscordConfigData config;
    
    public DiscordListener(DiscordConfigData config) {
        this.config = config;
    }

    @Override
    public void onGuildMemberRoleAdd(GuildMemberRoleAddEvent event) {
        System.out.println("discord add event: " + event.getRoles().stream().map(Role::getName).collect(Collectors.joining(", ")));
        UUID playerUUID = DiscordManager.getDISCORD_UUID().getOrDefault(event.getMember().getIdLong(), null);

        if (playerUUID == null) {
            return;
        }

        calculate(event.getMember(), playerUUID);
    }

    @Override
    public void onGuildMemberRoleRemove(@NonNull GuildMemberRoleRemoveEvent event) {
        System.out.println("discord remove event: " + event.getRoles().stream().map(Role::getName).collect(Collectors.joining(", ")));
        UUID playerUUID = DiscordManager.getDISCORD_UUID().getOrDefault(event.getMember().getIdLong(), null);

        if (playerUUID == null) {
            return;
        }

        calculate(event.getMember(), playerUUID);
    }

    /**
     * Keeps at most one rank per grouping: the held rank with the lowest priority number, or the
     * grouping's default when none is held. Every other rank in the grouping is marked for
     * removal. With the default config, a member holding Modo (0) and Player (1) keeps Modo and
     * loses Player, and a member holding neither gets Player and has Modo removed.
     */
    private void calculate(Member member, UUID playerUUID) {
        // Events from any other guild are dropped. The ID is boxed because the configured guild ID
        // is a Long, and a null setting never matches.
        if (!Long.valueOf(member.getGuild().getIdLong()).equals(config.getGuildId())) {
            return;
        }

        List<DiscordRankData> discordRankToAdd = new ArrayList<>();
        List<DiscordRankData> discordRankToRemove = new ArrayList<>();

        config.getDiscordRankDataValid().stream()
                .collect(Collectors.groupingBy(DiscordRankData::getGrouping))
                .forEach((grouping, discordRankDataList) -> {
                    Optional<DiscordRankData> defaultRole = discordRankDataList.stream()
                            .filter(DiscordRankData::isDefaultGameGroup)
                            .findFirst();
                    List<DiscordRankData> actualRole = discordRankDataList.stream()
                            .filter(discordRankData -> member.getRoles().contains(discordRankData.getRole()))
                            .toList();

                    Optional<DiscordRankData> actualHeavyRole = actualRole.stream()
                            .min(Comparator.comparingInt(DiscordRankData::getPriority));

                    // The whole grouping is marked for removal first, and then the one rank to
                    // keep is taken back out; remove works because the same instance is in both
                    // lists.
                    discordRankToRemove.addAll(discordRankDataList);

                    if (actualHeavyRole.isEmpty() && defaultRole.isPresent()) {
                        discordRankToRemove.remove(defaultRole.get());
                        discordRankToAdd.add(defaultRole.get());
                    }

                    if (actualHeavyRole.isPresent()) {
                        discordRankToRemove.remove(actualHeavyRole.get());
                        discordRankToAdd.add(actualHeavyRole.get());
                    }
                });

        List<Role> roleToAdd = discordRankToAdd.stream().map(DiscordRankData::getRole).toList();
        List<Role> roleToRemove = discordRankToRemove.stream().map(DiscordRankData::getRole).toList();
        // The role change made here fires these role events again, and a second pass over the
        // updated roles keeps the same rank.
        member.getGuild().modifyMemberRoles(member, roleToAdd, roleToRemove).queue();

        List<Group> groupToAdd = discordRankToAdd.stream().map(DiscordRankData::getGroup).toList();
        List<Group> groupToRemove = discordRankToRemove.stream().map(DiscordRankData::getGroup).toList();
        LuckPermsHook.modifyGroup(playerUUID, groupToAdd, groupToRemove);
    }
}
