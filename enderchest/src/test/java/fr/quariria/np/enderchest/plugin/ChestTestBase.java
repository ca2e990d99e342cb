/*
 * Helpers the ender chest tests share; each test sets server before it calls any of them.
 */
package fr.quariria.np.enderchest.plugin;

import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.np.enderchest.plugin.data.EnderChestModuleData;

import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import stubs.StubCommandSender;
import stubs.StubPlayer;
import stubs.StubServer;

/**
 * What the ender chest tests share: a player right-clicks the ender chest at 1 64 1, and reads of
 * the open view, the messages and the player's chest data.
 */
abstract class ChestTestBase {

    StubServer server;

    StubPlayer open(String name) {
        // An online player is reused, so reopening keeps the same StubPlayer and its state;
        // otherwise the player joins with a US English locale.
        StubPlayer player = server.getPlayerExact(name) != null ? server.getPlayerExact(name) : server.join(name, Locale.US);
        Block block = server.getWorld("world").getBlockAt(1, 64, 1);
        block.setType(Material.ENDER_CHEST);
        // The right-click opens the chest view, so the block is made an ender chest first on every
        // call.
        player.rightClick(block);
        return player;
    }

    static ItemStack item(StubPlayer player, int slot) {
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }

    static String title(StubPlayer player, int slot) {
        // An empty slot makes item(...) return null, so call this only on filled slots.
        return StubCommandSender.plain(item(player, slot).getItemMeta().displayName());
    }

    static String last(StubPlayer player) {
        return player.getReceived().getLast();
    }

    static EnderChestModuleData data(StubPlayer player) {
        return DataManager.getManager(EnderChestModuleData.class).getData(player.getUniqueId());
    }

    static void put(StubPlayer player, int slot, ItemStack item) {
        player.setItemOnCursor(item);
        // Left-clicking with the item on the cursor drops it into the slot through the view's
        // click handling, as a player would.
        player.click(slot, ClickType.LEFT);
    }
}
