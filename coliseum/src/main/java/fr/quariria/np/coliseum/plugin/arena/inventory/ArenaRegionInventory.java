/*
 * Builds a 27-slot menu that shows and changes one arena's region link, with access to that
 * region's flag menu. The region button in slot 10 shows the region name or an unset label.
 * Left-click on it opens the region selection menu at page 0; right-click clears both the region
 * and its world name and saves. The flags button in slot 11 appears only when the named region can
 * be found through WorldGuard, and it leads to the flag menu at page 0. After each change the menu
 * is rebuilt by opening a new instance.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

import fr.quariria.core.plugin.dependency.DependencyManager;
import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.arena.ArenaWorldGuardSupport;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaData;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Sous-menu de configuration de la région WorldGuard associée à une arène.
 *
 * <ul>
 *   <li>Clic gauche : sélection parmi les régions existantes
 *       ({@link ArenaRegionSelectInventory}).</li>
 *   <li>Clic droit : reset région/monde.</li>
 * </ul>
 *
 * <p>Le bouton des flags n'est proposé que si la région pointée par
 * {@code region/regionWorld} existe dans WorldGuard.
 */
public class ArenaRegionInventory extends AbstractInventory<ArenaInventoryData> {

    public ArenaRegionInventory(String arenaId) {
        super(new ArenaInventoryData(27, arenaId));
    }

    /**
     * Ouvre l'inventaire de configuration de la région pour l'arène donnée.
     */
    public static void open(Player player, String arenaId) {
        new ArenaRegionInventory(arenaId)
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
                event -> ArenaGuiUtils.isAction(event, ArenaAction.EDIT_REGION),
                this::onRegionClick);
        clickActions.put(
                event -> ArenaGuiUtils.isAction(event, ArenaAction.OPEN_REGION_FLAGS),
                event -> {
                    event.setCancelled(true);
                    ArenaRegionFlagsInventory.open(
                            (Player) event.getWhoClicked(), data.getArenaId(), 0);
                });
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        ArenaData arena = arena();
        Inventory inventory = PlatformUtils.createInventory(
                null,
                data.getSize(),
                ComponentUtils.translate(
                        "quariria-project.coliseum.inventory.title.arena-region",
                        playerViewer,
                        Map.of("id", Component.text(data.getArenaId()))));

        // All 27 slots start as glass. The back button in slot 0 is placed before the arena check,
        // so it is present even for an unknown arena.
        IntStream.range(0, data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        inventory.setItem(0, ArenaEditorItems.getActionButton(
                ArenaEditorItemConfigType.BACK,
                ArenaAction.BACK,
                playerViewer));
        // When the arena no longer exists, the menu holds only glass and the back button.
        if (arena == null) {
            return inventory;
        }
        inventory.setItem(10, getRegionButton(arena, playerViewer));
        // This check runs on each build, so clearing the region makes the flags button disappear
        // on the next reopen.
        if (regionResolvable(arena)) {
            inventory.setItem(
                    11,
                    ArenaEditorItems.getActionButton(
                            ArenaEditorItemConfigType.OPEN_FLAGS,
                            ArenaAction.OPEN_REGION_FLAGS,
                            playerViewer));
        }

        return inventory;
    }

    private boolean regionResolvable(ArenaData arena) {
        // The blank test and the dependency check come first, so no world or region lookup happens
        // when no region is set or WorldGuard is not resolved.
        if (arena.getRegion().isBlank() || !DependencyManager.WORLD_GUARD.isResolve()) {
            return false;
        }
        // An unloaded or unknown world name gives null here, which also hides the flags button.
        World world = Bukkit.getWorld(arena.getRegionWorld());
        return world != null && ArenaWorldGuardSupport.regionExists(world, arena.getRegion());
    }

    private ItemStack getRegionButton(ArenaData arena, Player viewer) {
        Component fieldName = ComponentUtils.translate("quariria-project.coliseum.arena.field.region.name", viewer);
        // An empty region name shows the shared unset label instead of an empty name.
        Component value = arena.getRegion().isBlank()
                ? ComponentUtils.translate("quariria-project.coliseum.arena.spawn-point.unset", viewer)
                : Component.text(arena.getRegion());
        // Besides the field label and value, the lore also receives "default" as empty text.
        Map<String, Component> loreArgs =
                Map.of("field", fieldName, "value", value, "default", Component.text(""));
        // This item is taken straight from the item config for SELECT_REGION with no meta changes,
        // unlike the buttons built through ArenaEditorItems.getActionButton.
        ItemStack item = InventoryItemConfigManager.getItem(
                ArenaEditorItemConfigType.SELECT_REGION,
                itemMeta -> {},
                viewer,
                Map.of("field", fieldName),
                loreArgs);
        // The tags are added by hand: the static item flag and the EDIT_REGION action name, which
        // lets clicks on this item reach onRegionClick through the EDIT_REGION predicate.
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, ArenaAction.EDIT_REGION.name());
        return item;
    }

    private void onRegionClick(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // Right-click resets the link: region and world both become empty strings and the arena is
        // saved, then the menu reopens without the flags button.
        if (event.isRightClick()) {
            ArenaData arena = arena();
            if (arena == null) {
                return;
            }
            arena.setRegion("");
            arena.setRegionWorld("");
            NPColiseumPlugin.getArenaManager().saveData(arena);
            open(player, data.getArenaId());
            return;
        }
        // Left-click goes to the region selection menu at its first page.
        ArenaRegionSelectInventory.open(player, data.getArenaId(), 0);
    }

    /**
     * Looks up the arena by id on each call; returns null when the id is no longer known.
     */
    private ArenaData arena() {
        return NPColiseumPlugin.getArenaManager().getData().get(data.getArenaId());
    }
}
