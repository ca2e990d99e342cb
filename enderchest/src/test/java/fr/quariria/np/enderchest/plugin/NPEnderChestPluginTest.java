/*
 * Runs the ender chest plug-in end to end on the example server: opening, storing and keeping
 * items across paging and a restart, switching pages, buying the next slot, and refused purchases.
 * Every test starts a fresh server and sets server for the ChestTestBase helpers. Slots are raw
 * slots of the 36-slot view: 0 is the previous arrow, 1-7 are page buttons, 8 is the next arrow,
 * and 9-35 are the page's stored slots.
 */
package fr.quariria.np.enderchest.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.comphenix.protocol.wrappers.BlockPosition;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.Indyuce.mmocore.api.player.PlayerData;
import net.kyori.adventure.text.Component;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubCommandSender;
import stubs.StubEconomy;
import stubs.StubInventory;
import stubs.StubPlayer;

class NPEnderChestPluginTest extends ChestTestBase {

    @Test
    void rightClickingAnEnderChestOpensTheOwnPagedChestWithTheLidAnimation() throws IOException {
        server = ExampleServer.startFresh();
        StubPlayer alice = server.join("Alice", Locale.US);
        Block stone = server.getWorld("world").getBlockAt(2, 64, 1);
        stone.setType(Material.STONE);
        alice.rightClick(stone);
        // Another block opens nothing: the player's own crafting view stays.
        assertEquals(5, alice.getOpenInventory().getTopInventory().getSize());

        open("Alice");
        assertEquals("Ender Chest", StubCommandSender.plain(((StubInventory) alice.getOpenInventory().getTopInventory()).title()));
        // The button of the page being shown is an ender chest, and slot 1 is the first page.
        assertEquals(Material.ENDER_CHEST, item(alice, 1).getType());
        assertEquals("Page 1", title(alice, 1));
        // Slot 9 is stored index 0, which is bought and empty on a fresh chest.
        assertNull(item(alice, 9));
        // Slot 18 is index 9, the next slot to buy, and slot 19 is one beyond it, so a fresh chest
        // has indices 0-8 bought.
        assertEquals("This slot is locked", title(alice, 18));
        assertEquals("Locked slot", title(alice, 19));
        // The first packet is a block action at the chest's position whose second integer is 1
        // while the chest is open; after closing, the last packet carries 0.
        assertEquals(new BlockPosition(1, 64, 1), alice.getPackets().getFirst().getBlockPositionModifier().read(0));
        assertEquals(1, alice.getPackets().getFirst().getIntegers().read(1));

        alice.closeInventory();
        server.settle();
        assertEquals(0, alice.getPackets().getLast().getIntegers().read(1));
        assertEquals(List.of(Sound.BLOCK_ENDER_CHEST_OPEN, Sound.BLOCK_ENDER_CHEST_CLOSE), alice.getSounds());
    }

    @Test
    void storedItemsComeBackAfterClosingPagingAndARestart() throws IOException {
        server = ExampleServer.startFresh();
        StubPlayer alice = open("Alice");
        // As players fill a chest: a shift-click on the first hotbar slot (raw slot 63 under the 36 slots).
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 5));
        alice.click(63, ClickType.SHIFT_LEFT);
        // The click itself stores it, before any close.
        assertEquals(5, data(alice).getEnderChestData().get(0).getAmount());
        alice.closeInventory();
        open("Alice");
        assertEquals(5, item(alice, 9).getAmount());

        ItemStack apple = new ItemStack(Material.APPLE, 2);
        ItemMeta meta = apple.getItemMeta();
        meta.displayName(Component.text("Lunch"));
        apple.setItemMeta(meta);
        put(alice, 10, apple);
        // On page two, slot 10 is index 28, past the bought slots, so it shows the locked item;
        // the click saved page one before switching.
        alice.click(2, ClickType.LEFT);
        assertEquals("Locked slot", title(alice, 10));
        alice.click(1, ClickType.LEFT);
        assertEquals(Material.APPLE, item(alice, 10).getType());
        alice.closeInventory();

        server.stop();
        // start here rather than startFresh, so the second server reads back what the first one
        // saved.
        server = ExampleServer.start();
        alice = open("Alice");
        assertEquals(Material.DIAMOND, item(alice, 9).getType());
        assertEquals(5, item(alice, 9).getAmount());
        assertEquals(Material.APPLE, item(alice, 10).getType());
        assertEquals("Lunch", title(alice, 10));
    }

    @Test
    void theArrowsAndPageButtonsChangeThePage() throws IOException {
        server = ExampleServer.startFresh();
        StubPlayer alice = open("Alice");
        // Slot 8, the next arrow, goes to page two, whose button in slot 2 becomes the ender
        // chest; slot 0 goes back.
        alice.click(8, ClickType.LEFT);
        assertEquals(Material.ENDER_CHEST, item(alice, 2).getType());
        alice.click(0, ClickType.LEFT);
        assertEquals(Material.ENDER_CHEST, item(alice, 1).getType());
        alice.click(7, ClickType.LEFT);
        // Seven pages all fit in slots 1-7: for page index 6 the window start 6 - 3 = 3 is shifted
        // back to 7 - 7 = 0, so slot 7 stays the last page.
        assertEquals("Page 7", title(alice, 7));
        assertEquals(Material.ENDER_CHEST, item(alice, 7).getType());

        // The greyed "next" arrow of the last page keeps the page.
        alice.click(8, ClickType.LEFT);
        assertEquals(Material.ENDER_CHEST, item(alice, 7).getType());
    }

    @Test
    void buyingTheNextSlotTakesItsMoneyAndMaterials() throws IOException {
        server = ExampleServer.startFresh();
        StubPlayer alice = server.join("Alice", Locale.US);
        StubEconomy economy = (StubEconomy) server.getServicesManager().getRegistration(Economy.class).getProvider();
        // Enough for index 9's cost: the purchase takes 1000 of the 1500 and 10 of the 12 copper
        // ingots, and the level stays.
        economy.setBalance(alice, 1500);
        alice.setLevel(5);
        alice.getInventory().addItem(new ItemStack(Material.COPPER_INGOT, 12));
        open("Alice");
        // With these means the next slot's item reads Buy this slot, where the fresh player in the
        // first test saw This slot is locked.
        assertEquals("Buy this slot", title(alice, 18));

        alice.click(18, ClickType.LEFT);
        // Slot 18 is now bought and empty, and slot 19 has become the next slot to buy.
        assertNull(item(alice, 18));
        assertEquals("This slot is locked", title(alice, 19));
        assertEquals(500, economy.getBalance(alice));
        assertEquals(2, alice.getInventory().getItem(0).getAmount());
        assertEquals(5, alice.getLevel());
        assertEquals(9, data(alice).getLastPurchasedSlot());
    }

    @Test
    void eachMissingRequirementRefusesThePurchase() throws IOException {
        server = ExampleServer.startFresh();
        StubPlayer bob = server.join("Bob", Locale.US);
        // Index 27 comes next; it is the first slot of page two and shows at raw slot 9 after a
        // click on the page-two button.
        data(bob).setLastPurchasedSlot(26);
        open("Bob").click(2, ClickType.LEFT);
        // Slot 27: MMO level 10, 2800 money, level 15, its permission and one iron ingot.
        bob.setPermission("np.enderchest.slot.27", false);
        // The messages come in the order the upgrade checks run: MMO level, money, level,
        // permission, materials; each fix brings up the next message.
        bob.click(9, ClickType.LEFT);
        assertEquals("[Ender Chest] You need MMO level 10 to buy this slot.", last(bob));
        PlayerData.get(bob).setLevel(10);
        bob.click(9, ClickType.LEFT);
        // The money cost is a double, hence 2800.0.
        assertEquals("[Ender Chest] You need 2800.0 money to buy this slot.", last(bob));
        ((StubEconomy) server.getServicesManager().getRegistration(Economy.class).getProvider()).setBalance(bob, 2800);
        bob.click(9, ClickType.LEFT);
        assertEquals("[Ender Chest] You need level 15 to buy this slot.", last(bob));
        bob.setLevel(15);
        bob.click(9, ClickType.LEFT);
        assertEquals("[Ender Chest] You do not have permission to do that.", last(bob));
        bob.setPermission("np.enderchest.slot.27", true);
        bob.click(9, ClickType.LEFT);
        assertEquals("[Ender Chest] You do not have the materials this slot costs.", last(bob));
        // None of the refusals bought the slot, and each one played the villager sound.
        assertEquals(26, data(bob).getLastPurchasedSlot());
        assertEquals(Sound.ENTITY_VILLAGER_NO, bob.getSounds().getLast());
    }

    @Test
    void aSlotPastTheConfiguredCostsRenders() throws IOException {
        server = ExampleServer.startFresh();
        StubPlayer alice = server.join("Alice", Locale.US);
        // Index 63 comes next: page three covers indices 54-80, so it lands in raw slot 63 - 54 +
        // 9 = 18.
        data(alice).setLastPurchasedSlot(62);
        open("Alice").click(3, ClickType.LEFT);
        assertEquals(Material.ENDER_CHEST, item(alice, 3).getType());
        // The purchase item still renders when the config has no cost entry for the index, because
        // a new SlotCost is used instead.
        assertEquals("Buy this slot", title(alice, 18));
    }
}
