/*
 * Checks the two-way sync between Discord roles and LuckPerms groups for linked accounts, on one
 * MockedDiscord shared by the tests. On the Discord side, mocked role events around a Member go
 * straight to the DiscordListener while LuckPermsProvider.get is mocked statically to return the
 * test's LuckPerms. On the LuckPerms side, the handler the plug-in subscribed on the event bus is
 * captured and called with a mocked node event. For an unlinked account, neither side changes any
 * role.
 */
package fr.quariria.np.discord.plugin;

import fr.quariria.np.discord.plugin.listener.DiscordListener;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.events.guild.member.GenericGuildMemberEvent;
import net.dv8tion.jda.api.events.guild.member.GuildMemberRoleAddEvent;
import net.dv8tion.jda.api.events.guild.member.GuildMemberRoleRemoveEvent;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.event.LuckPermsEvent;
import net.luckperms.api.event.node.NodeAddEvent;
import net.luckperms.api.event.node.NodeMutateEvent;
import net.luckperms.api.event.node.NodeRemoveEvent;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.types.InheritanceNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import stubs.StubPlayer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyCollection;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class DiscordRoleSyncTest {

    /**
     * Shared state: Dave and Erin stay linked to members 300 and 400 for the later tests.
     */
    private static MockedDiscord discord;

    @BeforeAll
    static void start() throws Exception {
        discord = new MockedDiscord();
    }

    @Test
    void aDiscordRoleChangeSetsTheGroupsByGroupingAndPriority() {
        StubPlayer dave = discord.server.join("Dave", Locale.US);
        User user = discord.user(dave.getUniqueId());
        discord.link(dave, discord.member(300L));
        // The three members share id 300: one with both ranks, one with none, and one in another
        // guild.
        Member both = discord.member(300L, discord.modo, discord.player);
        Member none = discord.member(300L);
        Member elsewhere = mock(Member.class);
        when(elsewhere.getIdLong()).thenReturn(300L);
        when(elsewhere.getGuild()).thenReturn(mock(Guild.class));

        // LuckPermsProvider.get returns the test's instance only inside this block; closing the
        // static mock brings the real method back for other tests.
        try (MockedStatic<LuckPermsProvider> provider = mockStatic(LuckPermsProvider.class)) {
            provider.when(LuckPermsProvider::get).thenReturn(discord.luckPerms);
            // A role change in another guild leaves the groups alone.
            discord.listener(DiscordListener.class).onGuildMemberRoleRemove(roleEvent(GuildMemberRoleRemoveEvent.class, elsewhere));
            // verify then checks that the foreign-guild event removed no node from Dave's user.
            verify(user.data(), never()).remove(any());
            // Holding both ranks of grouping 0, the lower priority number (Modo) is kept.
            discord.listener(DiscordListener.class).onGuildMemberRoleAdd(roleEvent(GuildMemberRoleAddEvent.class, both));
            verify(discord.guild).modifyMemberRoles(both, List.of(discord.modo), List.of(discord.player));
            verify(user.data()).add(group("Modo"));
            verify(user.data()).remove(group("Player"));
            // Holding none, the default rank (Player) is given.
            discord.listener(DiscordListener.class).onGuildMemberRoleRemove(roleEvent(GuildMemberRoleRemoveEvent.class, none));
            verify(discord.guild).modifyMemberRoles(none, List.of(discord.player), List.of(discord.modo));
            verify(user.data()).add(group("Player"));
            verify(user.data()).remove(group("Modo"));
        }
    }

    @Test
    void aLuckPermsGroupChangeSetsTheDiscordRoles() {
        StubPlayer erin = discord.server.join("Erin", Locale.US);
        User user = discord.user(erin.getUniqueId());
        discord.link(erin, discord.member(400L));
        Member player = discord.member(400L, discord.player);

        // Adding Modo to Erin's user gives member 400, who holds the player role, the modo role
        // and takes the player role away.
        subscriber(NodeAddEvent.class).accept(nodeEvent(NodeAddEvent.class, user, "Modo"));
        verify(discord.guild).modifyMemberRoles(player, List.of(discord.modo), List.of(discord.player));

        // Member 400 is stubbed again, now holding modo, before the removal event looks it up.
        Member modo = discord.member(400L, discord.modo);
        subscriber(NodeRemoveEvent.class).accept(nodeEvent(NodeRemoveEvent.class, user, "Modo"));
        verify(discord.guild).removeRoleFromMember(modo, discord.modo);
    }

    @Test
    void changesOfUnlinkedAccountsAreIgnored() {
        User user = discord.user(discord.server.join("Frank", Locale.US).getUniqueId());
        // Earlier calls on the shared guild are cleared, so the never() checks below count only
        // this test.
        clearInvocations(discord.guild);

        // Member 500 was never linked, so this role change has no user to update.
        discord.listener(DiscordListener.class).onGuildMemberRoleAdd(
                roleEvent(GuildMemberRoleAddEvent.class, discord.member(500L, discord.modo)));
        subscriber(NodeAddEvent.class).accept(nodeEvent(NodeAddEvent.class, user, "Modo"));
        subscriber(NodeRemoveEvent.class).accept(nodeEvent(NodeRemoveEvent.class, user, "Player"));

        verify(discord.guild, never()).modifyMemberRoles(any(Member.class), anyCollection(), anyCollection());
        verify(discord.guild, never()).removeRoleFromMember(any(), any());
    }

    private static <T extends GenericGuildMemberEvent> T roleEvent(Class<T> type, Member member) {
        // Only getMember is stubbed; every other getter returns Mockito's defaults.
        T event = mock(type);
        when(event.getMember()).thenReturn(member);
        return event;
    }

    private static <T extends NodeMutateEvent> T nodeEvent(Class<T> type, User user, String group) {
        InheritanceNode node = MockedDiscord.node(group);
        // Calls are answered by method name: getTarget gives the user, getNode gives the
        // inheritance node for the group, and any other method gives null.
        return mock(type, call -> switch (call.getMethod().getName()) {
            case "getTarget" -> user;
            case "getNode" -> node;
            default -> null;
        });
    }

    /**
     * The handler the plug-in subscribed to that LuckPerms event.
     */
    @SuppressWarnings("unchecked")
    private static <T extends LuckPermsEvent> Consumer<T> subscriber(Class<T> type) {
        // The captor is built from the raw Consumer class, so the unchecked cast is needed for the
        // generic type.
        ArgumentCaptor<Consumer<T>> handler = ArgumentCaptor.forClass(Consumer.class);
        // verify's default of one call also checks that the plug-in subscribed to this event type
        // exactly once; getValue returns the handler it passed.
        verify(discord.luckPerms.getEventBus()).subscribe(any(), eq(type), handler.capture());
        return handler.getValue();
    }

    private static Node group(String name) {
        // argThat records a matcher and returns null, so group is only meaningful as an argument
        // inside verify; it accepts an InheritanceNode with the given group name.
        return argThat(node -> node instanceof InheritanceNode inheritance && inheritance.getGroupName().equals(name));
    }
}
