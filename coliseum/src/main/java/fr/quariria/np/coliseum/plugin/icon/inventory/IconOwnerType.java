/*
 * Sends each icon operation to the arena manager or the kit manager according to the constant,
 * always looking the owner up by id in that manager's data map.
 */
package fr.quariria.np.coliseum.plugin.icon.inventory;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.inventory.ArenaEditInventory;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitEditInventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Identifies which config an {@link IconInventory} edits, and reads, writes and opens the hub
 * of that owner — so the inventory itself stays agnostic of the owner.
 */
public enum IconOwnerType {

    ARENA,
    KIT;

    public ItemStack getIcon(String ownerId) {
        return switch (this) {
            case ARENA -> {
                ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(ownerId);
                // An unknown arena id yields null instead of throwing.
                yield arena == null ? null : arena.getIcon();
            }
            case KIT -> {
                KitData kit = NPColiseumPlugin.getKitManager().getData().get(ownerId);
                yield kit == null ? null : kit.getIcon();
            }
        };
    }

    public void setIcon(String ownerId, ItemStack icon) {
        switch (this) {
            case ARENA -> {
                ArenaData arena = NPColiseumPlugin.getArenaManager().getData().get(ownerId);
                // If no arena has this id, nothing is changed or saved.
                if (arena == null) return;
                arena.setIcon(icon);
                // The change is made on the in-memory object first and then persisted with
                // saveData; a null icon is stored as a removed icon.
                NPColiseumPlugin.getArenaManager().saveData(arena);
            }
            case KIT -> {
                KitData kit = NPColiseumPlugin.getKitManager().getData().get(ownerId);
                // As with arenas, an unknown kit id makes the call do nothing.
                if (kit == null) return;
                kit.setIcon(icon);
                NPColiseumPlugin.getKitManager().saveData(kit);
            }
        }
    }

    public void openOwnerHub(Player player, String ownerId) {
        switch (this) {
            // Each owner type returns to its own edit inventory, which is the hub that
            // IconInventory's back button leads to.
            case ARENA -> ArenaEditInventory.open(player, ownerId);
            case KIT -> KitEditInventory.open(player, ownerId);
        }
    }
}
