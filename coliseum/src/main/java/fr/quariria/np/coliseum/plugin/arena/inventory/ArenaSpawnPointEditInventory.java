/*
 * Edits a single spawn point of an arena, identified by its index in the arena's spawn-point list,
 * in a three-row menu. Each click fetches the arena and spawn point again by id and index, changes
 * the point in place, saves the whole arena through the arena manager and reopens the menu so the
 * buttons show the new values. If the arena or the index no longer exists, the menu shows only the
 * back and delete buttons, and every edit handler returns without changes. Deleting needs a
 * shift-click and then returns to the spawn-point list.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.LocationPoint;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPoint;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaSpawnPointType;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaTeamColor;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;

import java.util.Locale;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ArenaSpawnPointEditInventory extends AbstractInventory<ArenaSpawnPointEditInventoryData> {
    public ArenaSpawnPointEditInventory(String arenaId, int spawnIndex) {
        super(new ArenaSpawnPointEditInventoryData(arenaId, spawnIndex));
    }

    public static void open(Player player, String arenaId, int spawnIndex) {
        new ArenaSpawnPointEditInventory(arenaId, spawnIndex).getInventory(player).bukkitSync(inventory -> {
            player.openInventory(inventory);
            return null;
        });
    }

    @Override
    protected void registerEvent() {
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.BACK), event -> {
            event.setCancelled(true);
            // The list always reopens on page 0, whatever page the player came from.
            ArenaSpawnPointsInventory.open((Player) event.getWhoClicked(), this.data.getArenaId(), 0);
        });
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.SET_SPAWN_POINT_LOCATION), this::setLocation);
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.CYCLE_SPAWN_POINT_TYPE), this::cycleType);
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.CYCLE_SPAWN_POINT_TEAM_COLOR), this::cycleTeamColor);
        this.clickActions.put(event -> ArenaGuiUtils.isAction(event, ArenaAction.DELETE_SPAWN_POINT), this::delete);
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        ArenaSpawnPoint spawnPoint = spawnPoint();
        Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
                ComponentUtils.translate("quariria-project.coliseum.inventory.title.arena-spawn-point-edit", playerViewer));

        // Every slot is filled with glass first, so the buttons below replace glass rather than
        // leaving empty slots.
        IntStream.range(0, this.data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));
        inventory.setItem(0, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.BACK, ArenaAction.BACK, playerViewer));
        inventory.setItem(8, ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.DELETE_SPAWN_POINT, ArenaAction.DELETE_SPAWN_POINT, playerViewer));
        // A removed arena or an index past the end of the list leaves only back and delete, so no
        // field of a missing point is read.
        if (spawnPoint == null) {
            return inventory;
        }

        inventory.setItem(10, getLocationButton(spawnPoint, playerViewer));
        inventory.setItem(11, getTypeButton(spawnPoint, playerViewer));
        // The team-colour button appears only for SPECIFIC_TEAM points, and cycling the type
        // rebuilds the menu, so slot 12 shows or hides as the type changes.
        if (spawnPoint.getType() == ArenaSpawnPointType.SPECIFIC_TEAM) {
            inventory.setItem(12, getTeamColorButton(spawnPoint, playerViewer));
        }
        return inventory;
    }

    private ItemStack getLocationButton(ArenaSpawnPoint spawnPoint, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.spawn-point-location.name", viewer);
        Component value = ArenaEditorItems.formatLocationPoint(spawnPoint.getLocation(), viewer);
        // The first map fills the item's title and the second its lore, so the lore shows both the
        // field name and the formatted current location.
        return ArenaEditorItems.getActionButton(ArenaEditorItemConfigType.SET_LOCATION,
                ArenaAction.SET_SPAWN_POINT_LOCATION, viewer, Map.of("field", fieldName), Map.of("field", fieldName, "value", value));
    }

    private ItemStack getTypeButton(ArenaSpawnPoint spawnPoint, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.spawn-point-type.name", viewer);
        // The key is built from the enum constant name, so SPECIFIC_TEAM becomes
        // ...spawn-point-type.specific-team; each constant needs a matching translation entry.
        Component value = ComponentUtils.translate("quariria-project.coliseum.arena.spawn-point-type."
                + spawnPoint.getType().name().toLowerCase(Locale.ROOT).replace("_", "-"), viewer);
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value,
                "default", ComponentUtils.translate("quariria-project.coliseum.arena.spawn-point-type.global", viewer));
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.CYCLE_FIELD, meta -> {
        }, viewer, Map.of("field", fieldName), loreArgs);
        // The static-item flag and the action name are written into the item's NBT, next to the
        // CYCLE_SPAWN_POINT_TYPE check in registerEvent.
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, ArenaAction.CYCLE_SPAWN_POINT_TYPE.name());
        return item;
    }

    private ItemStack getTeamColorButton(ArenaSpawnPoint spawnPoint, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.spawn-point-team-color.name", viewer);
        Component value = Component.text(Utils.formatEnumName(spawnPoint.getTeamColor().name()));
        Map<String, Component> loreArgs = Map.of("field", fieldName, "value", value,
                "default", Component.text(Utils.formatEnumName(ArenaTeamColor.COLORLESS.name())));
        // Only the material is overridden, to the banner for the current colour, and the rest
        // comes from the CYCLE_FIELD item config.
        InventoryItemConfig bannerConfig = new InventoryItemConfig()
                .setMaterial(spawnPoint.getTeamColor().toBannerMaterial());
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.CYCLE_FIELD, bannerConfig,
                meta -> {
                }, viewer, Map.of("field", fieldName), loreArgs);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, ArenaAction.CYCLE_SPAWN_POINT_TEAM_COLOR.name());
        return item;
    }

    private void setLocation(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaSpawnPoint spawnPoint = spawnPoint();
        if (spawnPoint == null) {
            return;
        }

        // The point is set to where the player stands at the moment of the click, including their
        // facing as far as LocationPoint.from keeps it.
        spawnPoint.setLocation(LocationPoint.from(player.getLocation()));
        NPColiseumPlugin.getArenaManager().saveData(arena());
        PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                ComponentUtils.translate("quariria-project.coliseum.arena.message.point-set", player)));
        // Reopening rebuilds the menu so the location button shows the new coordinates.
        open(player, this.data.getArenaId(), this.data.getSpawnIndex());
    }

    private void cycleType(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaSpawnPoint spawnPoint = spawnPoint();
        if (spawnPoint == null) {
            return;
        }
        ArenaSpawnPointType[] values = ArenaSpawnPointType.values();
        // The next constant is chosen by ordinal, wrapping around: with n constants the last one
        // has ordinal n - 1, and (n - 1 + 1) % n = 0 returns to the first.
        spawnPoint.setType(values[(spawnPoint.getType().ordinal() + 1) % values.length]);
        NPColiseumPlugin.getArenaManager().saveData(arena());
        open((Player) event.getWhoClicked(), this.data.getArenaId(), this.data.getSpawnIndex());
    }

    private void cycleTeamColor(InventoryClickEvent event) {
        event.setCancelled(true);
        ArenaSpawnPoint spawnPoint = spawnPoint();
        if (spawnPoint == null) {
            return;
        }
        ArenaTeamColor[] values = ArenaTeamColor.values();
        // The same wrap-around as cycleType, but over ArenaTeamColor, so after the last colour the
        // cycle starts again from the first.
        spawnPoint.setTeamColor(values[(spawnPoint.getTeamColor().ordinal() + 1) % values.length]);
        NPColiseumPlugin.getArenaManager().saveData(arena());
        open((Player) event.getWhoClicked(), this.data.getArenaId(), this.data.getSpawnIndex());
    }

    private void delete(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ArenaData arena = arena();
        // The bounds check comes before the index is used by remove, so a stale index opens the
        // list instead of throwing.
        if (arena == null || this.data.getSpawnIndex() >= arena.getSpawnPoints().size()) {
            ArenaSpawnPointsInventory.open(player, this.data.getArenaId(), 0);
            return;
        }
        // A plain click only sends a confirmation message and keeps the menu open; a shift-click
        // is needed to delete.
        if (!event.isShiftClick()) {
            PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix().append(
                    ComponentUtils.translate("quariria-project.coliseum.arena.message.confirm-delete", player)));
            return;
        }
        // Removing by index shifts every later spawn point down by one, so other open edit menus
        // that hold a higher index now point at a different spawn point.
        arena.getSpawnPoints().remove(this.data.getSpawnIndex());
        NPColiseumPlugin.getArenaManager().saveData(arena);
        ArenaSpawnPointsInventory.open(player, this.data.getArenaId(), 0);
    }

    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(this.data.getArenaId());
    }

    private ArenaSpawnPoint spawnPoint() {
        ArenaData arena = arena();
        // Returns null when the arena is gone or the index is past the end, which every edit
        // handler checks before changing anything.
        return arena == null || this.data.getSpawnIndex() >= arena.getSpawnPoints().size() ? null : arena.getSpawnPoints().get(this.data.getSpawnIndex());
    }
}
