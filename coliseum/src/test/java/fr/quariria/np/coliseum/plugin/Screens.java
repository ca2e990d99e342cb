package fr.quariria.np.coliseum.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import stubs.ExampleServer;
import stubs.StubCommandSender;
import stubs.StubInventory;
import stubs.StubPlayer;
import stubs.StubServer;

/**
 * The coliseum's screens as a player sees them: the open title, the buttons by name, clicks on them.
 */
final class Screens {

    /**
     * One server per test class: the plug-ins keep static state, and each test class has its own JVM.
     */
    private static StubServer server;

    private Screens() {
    }

    static StubServer server() throws Exception {
        if (server == null) {
            server = ExampleServer.startFresh();
        }
        return server;
    }

    /**
     * An op admin on the test class's server.
     */
    static StubPlayer admin() throws Exception {
        StubPlayer admin = server().join("Admin", Locale.US);
        admin.setOp(true);
        return admin;
    }

    static String title(StubPlayer player) {
        return player.getOpenInventory().getTopInventory() instanceof StubInventory top && top.title() != null
                ? StubCommandSender.plain(top.title()) : "";
    }

    /**
     * Each slot of the open screen as "name | lore lines" (the material for an unnamed item), empty
     * slots as "".
     */
    static List<String> lines(StubPlayer player) {
        List<String> lines = new ArrayList<>();
        for (ItemStack item : player.getOpenInventory().getTopInventory().getContents()) {
            var meta = item == null ? null : item.getItemMeta();
            lines.add(meta == null ? "" : (meta.hasDisplayName() ? StubCommandSender.plain(meta.displayName()) : item.getType().name())
                    + (meta.lore() == null ? "" : " | " + String.join(" | ", meta.lore().stream().map(StubCommandSender::plain).toList())));
        }
        return lines;
    }

    /**
     * The first slot whose name and lore contain the text.
     */
    static int slot(StubPlayer player, String text) {
        List<String> lines = lines(player);
        for (int slot = 0; slot < lines.size(); slot++) {
            if (lines.get(slot).contains(text)) {
                return slot;
            }
        }
        throw new AssertionError("No \"" + text + "\" in " + title(player) + ": " + lines);
    }

    static void click(StubPlayer player, String text) {
        click(player, text, ClickType.LEFT);
    }

    static void click(StubPlayer player, String text, ClickType type) {
        player.click(slot(player, text), type);
    }

    static String lastMessage(StubPlayer player) {
        List<String> received = player.getReceived();
        return received.isEmpty() ? "" : received.get(received.size() - 1);
    }
}
