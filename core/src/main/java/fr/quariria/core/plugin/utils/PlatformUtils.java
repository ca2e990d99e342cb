/*
 * Chooses once, when the class loads, between Paper's component methods and Spigot's section-sign
 * strings, then sends messages, inventory titles, item names and lore through that choice. Callers
 * build Adventure components in both cases. On Spigot each component is flattened by the legacy
 * serializer before Bukkit receives it, so hover and click events are lost there.
 */
package fr.quariria.core.plugin.utils;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Text and inventories through Paper's component API, or through Spigot's legacy strings on a
 * Spigot server.
 */
public class PlatformUtils {

    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();
    /**
     * A Paper-only event class marks a Paper server. The check runs once, and every method below
     * reads this cached flag.
     */
    private static final boolean PAPER = isClassPresent("io.papermc.paper.event.player.AsyncChatEvent");

    /**
     * Class.forName also initialises the class it finds. Only ClassNotFoundException counts as
     * absent; a linkage error is not caught and propagates.
     */
    private static boolean isClassPresent(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isPaper() {
        return PAPER;
    }

    public static void send(CommandSender sender, Component message) {
        if (PAPER) {
            sender.sendMessage(message);
        } else {
            sender.sendMessage(LEGACY.serialize(message));
        }
    }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return PAPER ? Bukkit.createInventory(holder, size, title) : Bukkit.createInventory(holder, size, LEGACY.serialize(title));
    }

    public static void setDisplayName(ItemMeta meta, Component name) {
        if (PAPER) {
            meta.displayName(name);
        } else {
            meta.setDisplayName(LEGACY.serialize(name));
        }
    }

    public static void setLore(ItemMeta meta, List<Component> lore) {
        if (PAPER) {
            meta.lore(lore);
        } else {
            // Each lore line is serialized on its own, and the line order is kept.
            meta.setLore(lore.stream().map(LEGACY::serialize).toList());
        }
    }

    /**
     * Hides the vanilla lines (attributes, enchantments, trims, dye...) but keeps the name and lore.
     */
    public static void hideVanillaTooltips(ItemMeta meta) {
        // Passing every ItemFlag constant covers whichever flags the running server's enum
        // defines.
        meta.addItemFlags(ItemFlag.values());
    }
}
