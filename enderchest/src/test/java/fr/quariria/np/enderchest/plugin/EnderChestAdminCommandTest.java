/*
 * Checks that the admin view command refuses a player without permission, and that an operator can
 * page through another player's chest while their own chest stays as it was.
 */
package fr.quariria.np.enderchest.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubPlayer;

/**
 * In a class of its own: the command binds to the first server of the JVM only.
 */
class EnderChestAdminCommandTest extends ChestTestBase {

    @Test
    void anAdminViewsAnotherChestWithoutTouchingTheirOwn() throws IOException {
        server = ExampleServer.startFresh();
        StubPlayer alice = open("Alice");
        put(alice, 9, new ItemStack(Material.DIAMOND, 5));
        alice.closeInventory();
        StubPlayer bob = open("Bob");
        put(bob, 9, new ItemStack(Material.APPLE, 1));
        bob.closeInventory();

        StubPlayer carol = server.join("Carol", Locale.US);
        carol.command("npenderchest admin view Alice");
        assertEquals("You do not have permission to do that.", last(carol));
        // Five slots is the player's own crafting view, so the refusal opened nothing.
        assertEquals(5, carol.getOpenInventory().getTopInventory().getSize());

        bob.setOp(true);
        bob.command("npenderchest admin view Alice");
        assertEquals(Material.DIAMOND, item(bob, 9).getType());
        // Slot 18 is black glass because a viewer who isn't the owner sees every unbought slot
        // that way.
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, item(bob, 18).getType());
        // Paging through Alice's chest leaves Bob's own one as it was.
        bob.click(2, ClickType.LEFT);
        // Slot 2 goes to the second page and slot 1 goes back to the first; each switch saves the
        // page being shown.
        bob.click(1, ClickType.LEFT);
        bob.closeInventory();
        assertEquals(Material.APPLE, item(open("Bob"), 9).getType());
    }
}
