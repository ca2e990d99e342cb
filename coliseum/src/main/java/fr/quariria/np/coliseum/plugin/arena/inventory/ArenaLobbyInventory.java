/*
 * Builds a 27-slot menu for one arena, identified by its id, where the player sets the arena's
 * lobby spawn to where they stand. The arena is looked up by id in the arena manager each time it
 * is needed rather than kept in the instance. Clicking the spawn button stores the player's
 * location, saves the arena and reopens the menu so the button shows the new point. The back
 * button returns to the arena's edit menu, and a catch-all predicate cancels other clicks.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.LocationPoint;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;

import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Sous-menu de configuration du point de spawn lobby d'une arène.
 */
public class ArenaLobbyInventory extends AbstractInventory<ArenaInventoryData> {

    public ArenaLobbyInventory(String arenaId) {
        super(new ArenaInventoryData(27, arenaId));
    }

    /**
     * Ouvre l'inventaire de configuration du lobby pour l'arène donnée.
     */
    public static void open(Player player, String arenaId) {
        new ArenaLobbyInventory(arenaId)
                .getInventory(player)
                .bukkitSync(inventory -> {
                    player.openInventory(inventory);
                    return null;
                });
    }

    @Override
    protected void registerEvent() {
        clickActions.put(
                event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK),
                event -> {
                    event.setCancelled(true);
                    ArenaEditInventory.open((Player) event.getWhoClicked(), data.getArenaId());
                });
        clickActions.put(
                event -> ArenaGuiUtils.isAction(event, ArenaAction.SET_LOBBY_SPAWN),
                this::setLobbySpawn);
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        ArenaData arena = arena();
        Inventory inventory = PlatformUtils.createInventory(
                null,
                data.getSize(),
                ComponentUtils.translate(
                        "quariria-project.coliseum.inventory.title.arena-lobby",
                        playerViewer,
                        Map.of("id", Component.text(data.getArenaId()))));

        // Every slot gets glass first so empty slots show filler; the back button in slot 0 and
        // the spawn button in slot 10 then replace it.
        IntStream.range(0, data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        inventory.setItem(0, ArenaEditorItems.getActionButton(
                ArenaEditorItemConfigType.BACK,
                ArenaAction.BACK,
                playerViewer));
        inventory.setItem(10, getSpawnButton(arena, playerViewer));

        return inventory;
    }

    private ItemStack getSpawnButton(ArenaData arena, Player viewer) {
        Component fieldName =
                ComponentUtils.translate("quariria-project.coliseum.arena.field.lobby-spawn.name", viewer);
        // The current lobby spawn is formatted for the viewer and passed as the value shown in the
        // lore.
        Component value = ArenaEditorItems.formatLocationPoint(arena.getLobbySpawn(), viewer);
        // The name arguments carry only the field label, while the lore arguments also carry the
        // value.
        return ArenaEditorItems.getActionButton(
                ArenaEditorItemConfigType.SET_LOCATION,
                ArenaAction.SET_LOBBY_SPAWN,
                viewer,
                Map.of("field", fieldName),
                Map.of("field", fieldName, "value", value));
    }

    private void setLobbySpawn(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaData arena = arena();
        // If the arena was removed while the menu was open, the click is only cancelled and
        // nothing is saved.
        if (arena == null) {
            return;
        }
        // The spawn is the player's own position at the moment of the click, converted to a
        // LocationPoint.
        arena.setLobbySpawn(LocationPoint.from(player.getLocation()));
        // The change is persisted right away through the arena manager, before the confirmation
        // message is sent.
        NPColiseumPlugin.getArenaManager().saveData(arena);
        PlatformUtils.send(
                player,
                NPColiseumPlugin.INSTANCE
                        .getCommandPrefix()
                        .append(ComponentUtils.translate(
                                "quariria-project.coliseum.arena.message.point-set",
                                player)));
        // A new menu is opened so the spawn button is rebuilt from the saved value.
        open(player, data.getArenaId());
    }

    /**
     * Looks up the arena by id on each call; returns null when no arena with this id exists.
     */
    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }
}
