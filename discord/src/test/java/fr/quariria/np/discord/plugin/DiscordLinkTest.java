/*
 * Checks the account link flow of the Discord plug-in on one mocked JDA and server shared by all
 * tests. create-link, sent from the console, posts an embed with a link-account button to a text
 * channel. A button click replies with a ten-digit code, and "npdiscord link <code>" in game saves
 * the link, sets Discord roles from the player's LuckPerms group and can remove the unlink role.
 * Because state carries from one test to the next, each test uses its own player names and member
 * ids.
 */
package fr.quariria.np.discord.plugin;

import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.np.discord.plugin.data.DiscordConfigData;
import fr.quariria.np.discord.plugin.data.DiscordConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.dv8tion.jda.api.components.actionrow.ActionRow;
import net.dv8tion.jda.api.components.buttons.Button;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.MessageEmbed;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;
import net.dv8tion.jda.api.interactions.DiscordLocale;
import net.dv8tion.jda.api.requests.restaction.MessageCreateAction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import stubs.StubConsole;
import stubs.StubPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class DiscordLinkTest {

    /**
     * Built once in BeforeAll; links and players from one test stay for the later ones.
     */
    private static MockedDiscord discord;

    @BeforeAll
    static void start() throws Exception {
        discord = new MockedDiscord();
    }

    @Test
    void createLinkPostsTheEmbedWithTheLinkButton() {
        TextChannel channel = mock(TextChannel.class);
        // RETURNS_SELF makes setComponents return the same mock, so the captor and the queue check
        // both work on one action.
        MessageCreateAction message = mock(MessageCreateAction.class, RETURNS_SELF);
        // Only channel 42 is stubbed; any other id gets Mockito's default of null from the mocked
        // JDA.
        when(discord.jda.getTextChannelById(42L)).thenReturn(channel);
        when(channel.sendMessageEmbeds(any(MessageEmbed.class))).thenReturn(message);
        StubConsole console = discord.server.getConsoleSender();

        discord.server.dispatchCommand(console, "npdiscord create-link 42");

        ArgumentCaptor<MessageEmbed> embed = ArgumentCaptor.forClass(MessageEmbed.class);
        verify(channel).sendMessageEmbeds(embed.capture());
        assertEquals("Link your Minecraft account", embed.getValue().getTitle());
        ArgumentCaptor<ActionRow> row = ArgumentCaptor.forClass(ActionRow.class);
        verify(message).setComponents(row.capture());
        // The action row is expected to start with the link button, read with the Java 21
        // getFirst.
        Button button = row.getValue().getButtons().getFirst();
        assertEquals(List.of("link-account", "Link my account"), List.of(button.getCustomId(), button.getLabel()));
        verify(message).queue();
        assertEquals(List.of("The link message was sent to Discord."), console.getReceived());

        // No text channel with that id, or no id at all.
        console.getReceived().clear();
        // Id 43 has no stub, so the lookup gets null, and "general" is not a number; both give the
        // same message.
        discord.server.dispatchCommand(console, "npdiscord create-link 43");
        discord.server.dispatchCommand(console, "npdiscord create-link general");
        assertEquals(List.of("No Discord text channel with this id.", "No Discord text channel with this id."),
                console.getReceived());
    }

    @Test
    void theLinkButtonRepliesWithACodeInEnglishForEveryDiscordLanguage() {
        // The reply is in English for every Discord locale, including French and German.
        for (DiscordLocale locale : List.of(DiscordLocale.ENGLISH_US, DiscordLocale.ENGLISH_UK, DiscordLocale.FRENCH, DiscordLocale.GERMAN)) {
            String reply = discord.click(discord.member(100L), locale);

            // Any text may follow the instruction, since the pattern ends with ".*", and the two
            // ten-digit codes are not required to match each other.
            assertTrue(reply.matches("Your code: \\d{10}\\. Type /npdiscord link \\d{10} in game.*"), locale + ": " + reply);
        }
    }

    @Test
    void linkSavesTheLinkGrantsTheRolesAndRemovesTheUnlinkRole() throws Exception {
        // With the unlink-role setting off (the default), the role stays.
        StubPlayer erin = discord.server.join("Erin", Locale.US);
        // Member 202 holds the unlink role, and its player gets a LuckPerms user with no group.
        Member kept = discord.member(202L, discord.unlink);
        discord.user(erin.getUniqueId());
        discord.link(erin, kept);
        verify(discord.guild, never()).removeRoleFromMember(kept, discord.unlink);
        // The setting is changed on the loaded config with id 0, so it applies to the links made
        // after this line.
        DataManager.<DiscordConfigManager, DiscordConfigData, Integer>getManager(DiscordConfigData.class).getData(0).setUnlinkRole(true);

        StubPlayer bob = discord.server.join("Bob", Locale.US);
        Member member = discord.member(200L, discord.unlink);
        // Bob's user is in the player group, which decides the roles set below.
        discord.user(bob.getUniqueId(), discord.playerGroup);

        discord.link(bob, member);

        assertEquals(List.of("Your account is now linked to Discord."), bob.getReceived());
        // The link is saved to a per-player YAML file named after the UUID.
        String saved = Files.readString(Path.of("plugins/QuaririaProject/DiscordData/" + bob.getUniqueId() + ".yml"));
        assertTrue(saved.contains("discordId: 200"), saved);
        verify(discord.guild).removeRoleFromMember(member, discord.unlink);
        // The player role is given and the moderator role taken away, to match Bob's group.
        verify(discord.guild).modifyMemberRoles(member, List.of(discord.player), List.of(discord.modo));
        // The member is linked now: the button gives no new code, and the player cannot link again.
        assertEquals("Your Discord account is already linked to a Minecraft account.", discord.click(member, DiscordLocale.FRENCH));
        // A different member, 201, is refused because Bob is already linked; the refusal is his
        // last message.
        discord.link(bob, discord.member(201L));
        assertEquals("Your account is already linked to Discord.", bob.getReceived().getLast());
    }

    @Test
    void linkRefusesAnUnknownOrAlreadyUsedCode() {
        StubPlayer carol = discord.server.join("Carol", Locale.US);
        StubPlayer dave = discord.server.join("Dave", Locale.US);
        discord.user(dave.getUniqueId());
        // The code comes from the button reply for member 300, clicked with the default locale.
        String code = MockedDiscord.code(discord.click(discord.member(300L)));

        // Eleven characters with a letter is not a valid code; Dave uses the real one first, so
        // Carol's later use of the same code is refused as well.
        carol.command("npdiscord link 0000000000x");
        dave.command("npdiscord link " + code);
        carol.command("npdiscord link " + code);

        assertEquals(List.of("Your account is now linked to Discord."), dave.getReceived());
        assertEquals(List.of("This link code is not valid.", "This link code is not valid."), carol.getReceived());
    }
}
