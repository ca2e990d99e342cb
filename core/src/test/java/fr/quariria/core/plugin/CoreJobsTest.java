/*
 * Runs end-to-end checks against one stub server that all tests share: config and language file
 * creation, command help and refusals, per-player translations, YAML record storage, the mod
 * channel handshake, and GUI clicks and drags. The tests share the server, its data folder and the
 * DataManager registrations. Each test joins its own player so that messages from other tests
 * don't mix in.
 */
package fr.quariria.core.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.module.mod.ModModule;
import fr.quariria.np.core.channel.ChannelEnum;
import fr.quariria.np.core.channel.mod.ModChannelData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubPlayer;
import stubs.StubServer;

class CoreJobsTest {

    private static final Path DATA = Path.of("plugins", "QuaririaProject");
    private static StubServer server;

    @BeforeAll
    static void start() throws Exception {
        // BeforeAll runs once, so every test sees this server and anything earlier tests wrote to
        // disk.
        server = ExampleServer.startFresh();
    }

    private static String last(StubPlayer player) {
        // getLast needs a non-empty list, so it is only called after a command has sent a reply.
        return player.getReceived().getLast();
    }

    @Test
    void coreStartsWithDefaultConfigAndCopiesItsLanguages() throws Exception {
        assertTrue(server.getPluginManager().isPluginEnabled("NPCore"));
        assertTrue(server.getPluginManager().isPluginEnabled("NPTest"));
        String config = Files.readString(DATA.resolve("core-config.yml"));
        // The test checks the text form of the defaults, a quoted string and an unquoted boolean,
        // rather than parsing the file.
        assertTrue(config.contains("language: \"en\"") && config.contains("useSql: false"), config);
        // Each plugin gets its own language folder under the data folder.
        assertTrue(Files.exists(DATA.resolve("language/NPCorePlugin/messages_en.json")));
        assertTrue(Files.exists(DATA.resolve("language/TestPlugin/messages_fr.json")));
    }

    @Test
    void commandsShowHelpPagesAndRefuseWhatTheyMust() {
        StubPlayer player = server.join("Cora", Locale.US);
        player.command("nptest");
        List<String> help = player.getReceived();
        assertTrue(help.get(0).contains("[Test]") && help.get(1).contains("/nptest a") && help.get(1).contains("First"), help.toString());
        // Help is paged: this first page shows five commands between a header and a footer, and
        // reports page 1 of 2.
        assertEquals(7, help.size(), "header, 5 commands, footer: " + help);
        assertTrue(help.getLast().contains("Page 1/2"), help.getLast());
        player.command("nptest help 2");
        // Index 8 is the first command line of page 2. Page 1 fills indices 0 to 6, and the page 2
        // header takes index 7.
        assertTrue(player.getReceived().get(8).contains("Opens the menu"), player.getReceived().toString());
        player.command("nptest help two");
        // A non-numeric page falls back to page 1 rather than an error.
        assertTrue(last(player).contains("Page 1/2"), last(player));

        player.command("nptest nothing");
        assertTrue(last(player).contains("Unknown command"), last(player));
        player.command("nptest secret");
        assertTrue(last(player).contains("permission"), last(player));
        player.setPermission("test.secret", true);
        // Once the permission is granted, the same command runs and replies.
        player.command("nptest secret");
        assertEquals("ran secret", last(player));
        player.command("nptest greet");
        assertTrue(last(player).contains("Missing argument"), last(player));

        server.dispatchCommand(server.getConsoleSender(), "nptest greet Bob");
        // The greeting command is refused from the console.
        assertTrue(server.getConsoleSender().getReceived().getLast().contains("cannot be used from here"));

        PluginCommand nptest = TestPlugin.INSTANCE.getCommand("nptest");
        // The second argument of greet is completed from names starting with B, and the expected
        // list holds exactly one name.
        assertEquals(List.of("Bea"), nptest.getTabCompleter().onTabComplete(player, nptest, "nptest", new String[]{"greet", "B"}));
        // An empty first argument lists every subcommand in alphabetical order, help included.
        assertEquals(List.of("a", "b", "c", "d", "greet", "help", "menu", "secret"), nptest.getTabCompleter().onTabComplete(player, nptest, "nptest", new String[]{""}));
    }

    @Test
    void translationsFollowThePlayersLanguageWhenKnown() {
        // Each player's locale picks the reply. The German locale gets English, because German is
        // not among the known languages.
        StubPlayer french = server.join("Fabien", Locale.FRANCE);
        StubPlayer german = server.join("Greta", Locale.GERMANY);
        french.command("nptest greet Ana");
        german.command("nptest greet Ana");
        assertEquals("Bonjour Ana", last(french));
        assertEquals("Hello Ana", last(german));
    }

    @Test
    void yamlRecordsAreSavedLoadedDeletedAndCorruptFilesHandled() throws Exception {
        TestPlugin.NoteManager notes = new TestPlugin.NoteManager("Notes", true);
        DataManager.registerManager(notes);
        ItemStack item = new ItemStack(Material.DIAMOND, 3);
        notes.getData("first").setText("hello").setTags(List.of("x", "y")).setItem(item);
        notes.saveData("first");
        // saveData queues the write, so settle lets it finish before the file is read.
        server.settle();
        Path file = DATA.resolve("Notes/first.yml");
        assertTrue(Files.readString(file).contains("hello"));

        // A malformed YAML file in the folder must not stop the other records from loading.
        Files.writeString(DATA.resolve("Notes/broken.yml"), "text: [unclosed");
        TestPlugin.NoteManager reloaded = new TestPlugin.NoteManager("Notes", true);
        DataManager.registerManager(reloaded);
        TestPlugin.Note note = reloaded.getData().get("first");
        assertEquals(List.of("x", "y"), note.getTags());
        // The ItemStack survives the round trip through the item-stack serializer pair.
        assertEquals(item, note.getItem());
        assertEquals(1, reloaded.getData().size(), "the corrupt file is skipped");

        assertTrue(reloaded.deleteData("first"));
        assertFalse(Files.exists(file));
        // Deleting the same id a second time returns false.
        assertFalse(reloaded.deleteData("first"));
        // A save still queued when its record is deleted does not bring the file back.
        reloaded.getData("second").setText("gone");
        reloaded.saveData("second");
        assertTrue(reloaded.deleteData("second"));
        server.settle();
        assertFalse(Files.exists(DATA.resolve("Notes/second.yml")));

        Files.writeString(DATA.resolve("note.yml"), "text: [unclosed");
        TestPlugin.NoteManager single = new TestPlugin.NoteManager("note.yml", false);
        DataManager.registerManager(single);
        // In single-file mode, a corrupt file gives one record with empty text, and the file is
        // rewritten without the bad content.
        assertEquals("", single.getData().values().iterator().next().getText());
        assertFalse(Files.readString(DATA.resolve("note.yml")).contains("unclosed"), "a corrupt single file is reset");
    }

    @Test
    void modChannelRecordsModdedPlayersAndKicksAWrongVersion() {
        StubPlayer modded = server.join("Mona", Locale.US);
        ModChannelData hello = new ModChannelData();
        hello.setModded(true);
        hello.setVersion(NPCorePlugin.getConfigCore().getModVersion());
        // The handshake is the serialized ModChannelData bytes, sent on the mod channel's path.
        modded.sendToServer(ChannelEnum.MOD.getPath(), hello.serialize());
        assertTrue(ModModule.getPlayersWithMod().contains(modded.getUniqueId()));
        ModChannelData echo = new ModChannelData();
        // A matching version gets a reply on the same channel, which is decoded here with the same
        // class.
        echo.deserialize(modded.getPluginMessages().getLast());
        assertEquals(hello.getVersion(), echo.getVersion());

        StubPlayer outdated = server.join("Otto", Locale.US);
        hello.setVersion("0.0.1-old");
        outdated.sendToServer(ChannelEnum.MOD.getPath(), hello.serialize());
        // A version that differs from the configured one kicks the player, without recording the
        // mod or replying.
        assertFalse(outdated.isOnline());
        assertFalse(ModModule.getPlayersWithMod().contains(outdated.getUniqueId()));
        assertTrue(outdated.getPluginMessages().isEmpty());
    }

    @Test
    void guiClicksGoToTheOpenInventoryStaticItemsStayAndDragsNeedPermission() {
        StubPlayer player = server.join("Gus", Locale.US);
        player.command("nptest menu");
        var top = player.getOpenInventory().getTopInventory();
        // Slot 0 holds the button item, and its lore is compared as plain text.
        assertEquals(Material.STONE, top.getItem(0).getType());
        assertEquals(List.of("Line one", "Line two"),
                top.getItem(0).getItemMeta().lore().stream().map(stubs.StubCommandSender::plain).toList());
        player.click(0, ClickType.LEFT);
        assertEquals("button", last(player));
        player.click(1, ClickType.LEFT);
        // Clicking the static slot leaves the cursor empty and the glass pane in place.
        assertNull(player.getItemOnCursor(), "static glass stays in place");
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, top.getItem(1).getType());

        player.setItemOnCursor(new ItemStack(Material.APPLE, 4));
        // The menu opened by the command refuses this drag over slots 3 and 4.
        player.drag(3, 4);
        assertNull(top.getItem(3), "drag refused");
        player.closeInventory();

        // The inventory is opened through a callback, so settle runs before the drag is tried.
        new TestPlugin.TestMenu(true).getInventory(player).bukkitSync(player::openInventory);
        server.settle();
        player.setItemOnCursor(new ItemStack(Material.APPLE, 4));
        player.drag(3, 4);
        // Four apples dragged over two slots split evenly, two per slot.
        assertEquals(2, player.getOpenInventory().getTopInventory().getItem(3).getAmount());
    }
}
