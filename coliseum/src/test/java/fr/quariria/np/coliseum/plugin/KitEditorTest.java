/*
 * Exercises the kit editor through its screens: placing items in editor slots, cycling the trim
 * pattern, setting the icon, adding an effect, previewing the kit from an arena's kit category,
 * copying contents from the admin's inventory and giving a kit by command. Both tests run on the
 * stub server shared through Screens, so each uses its own kit id (k1, k2).
 */
package fr.quariria.np.coliseum.plugin;

import fr.quariria.np.coliseum.plugin.kit.data.KitData;

import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import stubs.StubPlayer;

import static fr.quariria.np.coliseum.plugin.Screens.*;
import static org.junit.jupiter.api.Assertions.*;

class KitEditorTest {

    /**
     * Reads the manager's map directly, so an unknown id gives null.
     */
    private static KitData kit(String id) {
        return NPColiseumPlugin.getKitManager().getData().get(id);
    }

    @Test
    void editsAKitItsSlotsEffectsIconAndPreview() throws Exception {
        StubPlayer admin = admin();
        admin.command("npcoliseum admin kits");
        click(admin, "Create Kit");
        admin.chat("k1");
        assertEquals("Kit k1", title(admin));
        // An item put on the cursor is placed by left-clicking a slot: slot 9 becomes contents
        // index 0 and slot 49 the off hand.
        admin.setItemOnCursor(new ItemStack(Material.DIAMOND_SWORD));
        admin.click(9, ClickType.LEFT);
        admin.setItemOnCursor(new ItemStack(Material.SHIELD));
        admin.click(49, ClickType.LEFT);
        // One click on the trim pattern sets it to minecraft:dune.
        click(admin, "Trim pattern");
        assertEquals(Material.DIAMOND_SWORD, kit("k1").getContents().get(0).getType());
        assertEquals(Material.SHIELD, kit("k1").getOffHand().getType());
        assertEquals("minecraft:dune", kit("k1").getTrimPattern());

        click(admin, "Icon");
        // The icon screen takes its item from the middle slot, 13, and the icon is saved by the
        // time Back is clicked.
        assertEquals("Put the icon in the middle", title(admin));
        admin.setItemOnCursor(new ItemStack(Material.BOW));
        admin.click(13, ClickType.LEFT);
        click(admin, "Back");
        assertEquals(Material.BOW, kit("k1").getIcon().getType());

        click(admin, "Effects Category");
        click(admin, "Add Effect");
        // The amplifier comes from chat; bad text gives the invalid message and the second try
        // with 1 is stored on the first effect.
        click(admin, "Amplifier");
        admin.chat("x");
        assertEquals("[Coliseum] Invalid value.", lastMessage(admin));
        click(admin, "Amplifier");
        admin.chat("1");
        assertEquals(1, kit("k1").getEffects().get(0).getAmplifier());

        admin.command("npcoliseum admin arena");
        click(admin, "Create Arena");
        admin.chat("a1");
        click(admin, "Category Kits");
        // Clicking a kit in an arena's kit category opens a preview whose slots name its items by
        // material and its effects by name.
        click(admin, "k1");
        assertEquals("Kit k1 - preview", title(admin));
        assertTrue(lines(admin).contains("DIAMOND_SWORD"));
        assertTrue(lines(admin).stream().anyMatch(line -> line.contains("Regeneration")));
    }

    @Test
    void setsContentsFromTheInventoryAndGivesTheKit() throws Exception {
        StubPlayer admin = admin();
        admin.command("npcoliseum admin kits");
        click(admin, "Create Kit");
        admin.chat("k2");
        admin.getInventory().setItem(0, new ItemStack(Material.BREAD, 5));
        // A plain click only tells how to replace the contents; the shift-left click copies the
        // inventory, checked once the screen is closed.
        click(admin, "Set Contents");
        assertEquals("[Coliseum] Shift-click to replace the kit contents with your inventory.", lastMessage(admin));
        click(admin, "Set Contents", ClickType.SHIFT_LEFT);
        admin.closeInventory();
        assertEquals(new ItemStack(Material.BREAD, 5), kit("k2").getContents().get(0));

        // Emptying the inventory first means slot 0 can only hold bread if the kit was given.
        admin.getInventory().clear();
        // An unknown kit id is refused with a message and gives nothing.
        admin.command("npcoliseum admin givekit nope");
        assertEquals("[Coliseum] This kit does not exist.", lastMessage(admin));
        admin.command("npcoliseum admin givekit k2");
        assertEquals("[Coliseum] You received the kit k2.", lastMessage(admin));
        assertEquals(new ItemStack(Material.BREAD, 5), admin.getInventory().getItem(0));
    }
}
