/*
 * Runs the parties plug-in against a fresh stub server for each test, with Alice and Bob already
 * online, and drives them the way a player would: commands, clicks in the open inventory, chat
 * lines and clicks on chat buttons. The assertions read back several things: the top inventory's
 * title, the plain display names of its slots, the messages each player received, and the Parties
 * API's record of who belongs to which party. Order matters. The GUI must be opened with the party
 * command before any click, and a chat prompt must come before the line that answers it.
 */
package fr.quariria.np.parties.plugin;

import com.alessiodp.parties.api.Parties;
import com.alessiodp.parties.api.interfaces.Party;

import java.io.IOException;
import java.util.Locale;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubCommandSender;
import stubs.StubInventory;
import stubs.StubPlayer;
import stubs.StubServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NPPartiesPluginTest {

    private StubServer server;
    private StubPlayer alice;
    private StubPlayer bob;

    @BeforeEach
    void start() throws IOException {
        server = ExampleServer.startFresh();
        alice = server.join("Alice", Locale.US);
        bob = server.join("Bob", Locale.US);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private static String title(StubPlayer player) {
        // The cast to StubInventory is what gives access to the title component, so this helper
        // can only read the titles of stub inventories.
        return StubCommandSender.plain(((StubInventory) player.getOpenInventory().getTopInventory()).title());
    }

    private static String item(StubPlayer player, int slot) {
        // An item with a blank name reads as an empty string, which is what the paging test
        // expects for slot 12.
        ItemStack item = player.getOpenInventory().getTopInventory().getItem(slot);
        return StubCommandSender.plain(item.getItemMeta().displayName());
    }

    private static Party partyOf(StubPlayer player) {
        return Parties.getApi().getPartyOfPlayer(player.getUniqueId());
    }

    /**
     * Alice leads Wolves with Bob in it.
     */
    private void wolves() {
        alice.command("party create Wolves");
        // Inviting straight through the API, with no inviter, skips the GUI and the chat prompt,
        // but Bob still has to accept.
        partyOf(alice).invitePlayer(Parties.getApi().getPartyPlayer(bob.getUniqueId()), null, false);
        bob.command("party accept");
    }

    @Test
    void barePartyOpensTheListWithoutAPartyAndTheInfoViewForAMember() {
        alice.command("party");
        assertEquals("Parties", title(alice));
        assertEquals("Create a party", item(alice, 40));

        wolves();
        bob.command("PARTY");
        assertEquals("Party Wolves", title(bob));
    }

    @Test
    void theInfoViewShowsTheMembersThenAFreePlace() {
        wolves();
        alice.command("party");
        // Members start at slot 10 with the leader and take every other slot, so with two members
        // the free place is at 14.
        assertEquals("Alice", item(alice, 10));
        assertEquals("Bob", item(alice, 12));
        assertEquals("Invite a player", item(alice, 14));
        assertEquals("Disband the party", item(alice, 32));
    }

    @Test
    void anUnlimitedPartyPagesItsMembersAndOneFreePlace() {
        wolves();
        for (String name : new String[]{"Carol", "Dave"}) {
            StubPlayer member = server.join(name, Locale.US);
            partyOf(alice).invitePlayer(Parties.getApi().getPartyPlayer(member.getUniqueId()), null, false);
            member.command("party accept");
        }
        alice.command("party");
        // Four members fill slots 10, 12, 14 and 16. The free place therefore moves to page two,
        // opened from slot 17, where slot 12 holds only a blank-named item.
        assertEquals("Dave", item(alice, 16));
        alice.click(17, ClickType.LEFT);
        assertEquals("Invite a player", item(alice, 10));
        assertEquals("", item(alice, 12));
    }

    @Test
    void theListPagesThroughPartiesAndRefreshesItsBottomRow() {
        for (int i = 0; i < 15; i++) {
            server.join("Leader" + i, Locale.US).command("party create Team" + (char) ('a' + i));
        }
        alice.command("party");
        assertEquals("Teama", item(alice, 10));
        // Fourteen parties fit on page one, so the fifteenth, Teamo (i = 14), is the first entry
        // on page two.
        assertEquals("Teamn", item(alice, 25));
        // Alice joins a party while the list is open: the next page shows it in slot 40.
        partyOf(server.getPlayerExact("Leader0")).invitePlayer(Parties.getApi().getPartyPlayer(alice.getUniqueId()), null, false);
        // Leader0 made Teama at i = 0, so that is the name slot 40 must show after the page turn.
        alice.command("party accept");
        alice.click(26, ClickType.LEFT);
        assertEquals("Teamo", item(alice, 10));
        assertEquals("Teama", item(alice, 40));
    }

    @Test
    void theListOpensTheMembersOwnParty() {
        wolves();
        bob.command("party");
        bob.click(30, ClickType.LEFT);
        assertEquals("Parties", title(bob));
        // Wolves is the only party, so it sits at slot 10. Since Bob is in that party, the click
        // opens its info view.
        bob.click(10, ClickType.LEFT);
        assertEquals("Party Wolves", title(bob));
    }

    @Test
    void theListSendsAJoinRequestForAnotherParty() {
        alice.command("party create Wolves");
        bob.command("party");
        // Bob has no party, so clicking Wolves at slot 10 sends a join request, which reaches its
        // leader, Alice.
        bob.click(10, ClickType.LEFT);
        assertTrue(alice.getReceived().getLast().contains("Bob asks to join"));
    }

    @Test
    void creatingAsksForANameInChatThenCreatesTheParty() {
        alice.command("party");
        alice.click(40, ClickType.LEFT);
        assertTrue(alice.getReceived().contains("Write the name of your party in chat."));
        alice.chat("Wolves");
        assertEquals("Wolves", partyOf(alice).getName());
        assertFalse(bob.getReceived().contains("<Alice> Wolves"));
        // The first answer uses up the prompt, so this next line must reach Bob as normal chat.
        alice.chat("hello");
        assertTrue(bob.getReceived().contains("<Alice> hello"));
    }

    @Test
    void theInfoViewInvitesAPlayerNamedInChat() {
        alice.command("party create Wolves");
        alice.command("party");
        alice.click(12, ClickType.LEFT);
        assertTrue(alice.getReceived().contains("Write the name of the player to invite in chat."));
        alice.chat("Bob");
        // The invite names Alice because the listener passes her as the inviter with messages
        // turned on.
        assertTrue(bob.getReceived().getLast().contains("invited to the party Wolves by Alice"));
    }

    @Test
    void anUnknownInviteNameIsRefused() {
        alice.command("party create Wolves");
        alice.command("party");
        alice.click(12, ClickType.LEFT);
        alice.chat("Nobody");
        assertEquals("[Parties] No online player has that name.", alice.getReceived().getLast());
    }

    @Test
    void aMemberLeavesAndTheLeaderDisbandsThroughTheConfirmation() {
        wolves();
        bob.command("party");
        // Slot 32 leaves the party for a member and disbands it for the leader. Both first ask in
        // chat and act only on [Confirm].
        bob.click(32, ClickType.LEFT);
        assertTrue(bob.getReceived().contains("Do you really want to leave your party?"));
        bob.clickChat("[Confirm]");
        assertNull(partyOf(bob));

        alice.command("party");
        alice.click(32, ClickType.LEFT);
        assertTrue(alice.getReceived().contains("Do you really want to disband your party?"));
        alice.clickChat("[Confirm]");
        assertNull(partyOf(alice));
    }

    @Test
    void theLeaderKicksAMemberThroughTheConfirmation() {
        wolves();
        alice.command("party");
        // For the leader, Bob's entry at slot 12 opens the kick question.
        alice.click(12, ClickType.LEFT);
        assertTrue(alice.getReceived().contains("Do you really want to kick Bob from your party?"));
        alice.clickChat("[Confirm]");
        assertNull(partyOf(bob));
    }

    @Test
    void onlyTheLeaderGetsTheKickConfirmation() {
        wolves();
        bob.command("party");
        // Counting messages before the click shows that a non-leader's click sends nothing, and
        // the title check shows the view stays open.
        int received = bob.getReceived().size();
        bob.click(10, ClickType.LEFT);
        assertEquals(received, bob.getReceived().size());
        assertEquals("Party Wolves", title(bob));
    }
}
