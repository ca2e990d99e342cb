/*
 * Starts the example server so the Discord plug-in builds its bot on Mockito-scripted JDA and
 * LuckPerms objects, and then lets tests add guild members and LuckPerms users and press the link
 * button. The constructor does all its stubbing before the server starts. JDABuilder.createDefault
 * is statically mocked only while the server starts, so the plug-in's startup gets the builder
 * whose build() yields the JDA. member and user add stubs to the shared guild and LuckPerms
 * objects. click finds the button listener through the addEventListeners calls the builder
 * recorded during startup.
 */
package fr.quariria.np.discord.plugin;

import fr.quariria.np.discord.plugin.listener.DiscordLinkButtonListener;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.Role;
import net.dv8tion.jda.api.events.interaction.component.ButtonInteractionEvent;
import net.dv8tion.jda.api.interactions.DiscordLocale;
import net.dv8tion.jda.api.requests.restaction.interactions.ReplyCallbackAction;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.NodeType;
import net.luckperms.api.node.types.InheritanceNode;

import org.bukkit.Bukkit;
import org.bukkit.plugin.ServicePriority;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import stubs.ExampleServer;
import stubs.StubPlayer;
import stubs.StubServer;

import static org.mockito.ArgumentMatchers.anyCollection;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * The example server with the default config, the bot started on a mocked JDA (guild 10000 with
 * the roles Modo, Player and the unlink role) and a mocked LuckPerms (groups Modo and Player).
 */
class MockedDiscord {

    final JDA jda = mock(JDA.class);
    /**
     * Deep stubs let chained calls such as retrieveMemberById(id).complete() be stubbed in a
     * single when(...).
     */
    final Guild guild = mock(Guild.class, RETURNS_DEEP_STUBS);
    final Role modo = mock(Role.class);
    final Role player = mock(Role.class);
    final Role unlink = mock(Role.class);
    /**
     * Deep stubs let the group manager, user manager and node builder registry chains below be
     * stubbed directly.
     */
    final LuckPerms luckPerms = mock(LuckPerms.class, RETURNS_DEEP_STUBS);
    final Group modoGroup = group("Modo");
    final Group playerGroup = group("Player");
    /**
     * RETURNS_SELF makes each configuring call return the builder, so the plug-in's chained setup
     * reaches build().
     */
    final JDABuilder builder = mock(JDABuilder.class, RETURNS_SELF);
    final StubServer server;

    MockedDiscord() throws Exception {
        when(builder.build()).thenReturn(jda);
        when(jda.awaitReady()).thenAnswer(ready -> {
            // Served above the stand-in's service before the plug-in looks LuckPerms up.
            Bukkit.getServicesManager().register(LuckPerms.class, luckPerms,
                    Bukkit.getPluginManager().getPlugin("LuckPerms"), ServicePriority.Highest);
            return jda;
        });
        when(jda.getGuildById(10000L)).thenReturn(guild);
        when(guild.getIdLong()).thenReturn(10000L);
        when(guild.getRoleById(999999999L)).thenReturn(modo);
        when(guild.getRoleById(999999998L)).thenReturn(player);
        // The unlink role shares the id 10000 with the guild.
        when(guild.getRoleById(10000L)).thenReturn(unlink);
        when(luckPerms.getGroupManager().getLoadedGroups()).thenReturn(Set.of(modoGroup, playerGroup));
        when(luckPerms.getNodeBuilderRegistry().forInheritance()).thenAnswer(forInheritance -> {
            AtomicReference<Group> group = new AtomicReference<>();
            // Each forInheritance() call gets its own builder and its own group slot: group(...)
            // records the Group and returns the builder, build() makes a node with that group's
            // name, and any other method answers null.
            return mock(InheritanceNode.Builder.class, call -> switch (call.getMethod().getName()) {
                case "group" -> {
                    group.set(call.getArgument(0));
                    yield call.getMock();
                }
                case "build" -> node(group.get().getName());
                default -> null;
            });
        });
        // The static mock lasts only for this block, so the bot has to be created while the server
        // starts; after the block JDABuilder is real again.
        try (MockedStatic<JDABuilder> jdaBuilder = mockStatic(JDABuilder.class)) {
            jdaBuilder.when(() -> JDABuilder.createDefault(anyString(), anyCollection())).thenReturn(builder);
            server = ExampleServer.startFresh();
        }
    }

    /**
     * The listener of that type the bot was built with.
     */
    <T> T listener(Class<T> type) {
        ArgumentCaptor<Object> listeners = ArgumentCaptor.forClass(Object.class);
        // Captures every listener passed in any addEventListeners call, and fails if the builder
        // never received one.
        verify(builder, atLeastOnce()).addEventListeners(listeners.capture());
        // The first instance of the type wins; if there is none, this throws
        // NoSuchElementException.
        return listeners.getAllValues().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * A guild member holding those roles, as the guild retrieves it by id.
     */
    Member member(long id, Role... roles) {
        Member member = mock(Member.class);
        when(member.getIdLong()).thenReturn(id);
        when(member.getRoles()).thenReturn(List.of(roles));
        when(member.getGuild()).thenReturn(guild);
        // Stubs the chain for this id only, so several members can exist side by side.
        when(guild.retrieveMemberById(id).complete()).thenReturn(member);
        return member;
    }

    /**
     * The player's LuckPerms user, inheriting those groups.
     */
    User user(UUID uuid, Group... groups) {
        User user = mock(User.class, RETURNS_DEEP_STUBS);
        when(user.getUniqueId()).thenReturn(uuid);
        // These nodes carry only the group name, the same as the nodes the builder stub's build()
        // makes.
        List<InheritanceNode> nodes = Arrays.stream(groups).map(group -> node(group.getName())).toList();
        when(user.getNodes(NodeType.INHERITANCE)).thenReturn(nodes);
        // Both the cached lookup and the load are stubbed, the load as an already completed
        // future, so either path finds this user at once.
        when(luckPerms.getUserManager().getUser(uuid)).thenReturn(user);
        when(luckPerms.getUserManager().loadUser(uuid)).thenReturn(CompletableFuture.completedFuture(user));
        return user;
    }

    /**
     * Clicks as a US English client.
     */
    String click(Member member) {
        return click(member, DiscordLocale.ENGLISH_US);
    }

    /**
     * The member clicks the link button from a Discord client in that language: the ephemeral reply.
     */
    String click(Member member, DiscordLocale locale) {
        ButtonInteractionEvent event = mock(ButtonInteractionEvent.class);
        // RETURNS_SELF lets setEphemeral chain back to the same reply action.
        ReplyCallbackAction reply = mock(ReplyCallbackAction.class, RETURNS_SELF);
        when(event.getComponentId()).thenReturn("link-account");
        when(event.getMember()).thenReturn(member);
        when(event.getUserLocale()).thenReturn(locale);
        when(event.reply(anyString())).thenReturn(reply);
        // The listener is looked up again from the builder's captured listeners on every click.
        listener(DiscordLinkButtonListener.class).onButtonInteraction(event);
        ArgumentCaptor<String> text = ArgumentCaptor.forClass(String.class);
        // Fails unless the listener replied exactly once and set that reply ephemeral once.
        verify(event).reply(text.capture());
        verify(reply).setEphemeral(true);
        return text.getValue();
    }

    /**
     * The player types the code the member's click gave.
     */
    void link(StubPlayer player, Member member) {
        player.command("npdiscord link " + code(click(member)));
    }

    static String code(String reply) {
        // Keeps the ten digits when only non-digits come before them, so "Your code: 0123456789
        // (valid)" becomes "0123456789"; a reply with no ten-digit run comes back unchanged.
        return reply.replaceAll("\\D*(\\d{10}).*", "$1");
    }

    static InheritanceNode node(String group) {
        InheritanceNode node = mock(InheritanceNode.class);
        when(node.getGroupName()).thenReturn(group);
        return node;
    }

    private static Group group(String name) {
        Group group = mock(Group.class);
        when(group.getName()).thenReturn(name);
        return group;
    }
}
