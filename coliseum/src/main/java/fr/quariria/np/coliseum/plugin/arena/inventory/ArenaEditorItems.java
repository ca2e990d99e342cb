/*
 * Builds the ItemStacks shown in the arena editor inventories: action buttons and list entries for
 * arenas, regions, region flags, kits, spawn points, waves and wave actions. Each builder starts
 * from a configured item through InventoryItemConfigManager, or from a cloned icon or configured
 * material. It fills name and lore from translation keys with placeholder maps, then adds NBT
 * tags: NP_STATIC_ITEM plus one or more identifiers (action name, arena id, index, kit id or flag
 * name). Click handlers read these tags back through ArenaGuiUtils to know what was clicked.
 */
package fr.quariria.np.coliseum.plugin.arena.inventory;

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
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWave;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveAction;
import fr.quariria.np.coliseum.plugin.arena.data.ArenaWaveActionType;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEditorItems;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.core.utils.Utils;

import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ArenaEditorItems {

    /**
     * Parses stored legacy strings that use '&' colour codes, such as arena names and wave
     * messages, into Components.
     */
    private static final LegacyComponentSerializer LEGACY_AMPERSAND = LegacyComponentSerializer.legacyAmpersand();

    private ArenaEditorItems() {
    }

    /** Item de libellé fixe portant l'action. */
    public static ItemStack getActionButton(ArenaEditorItemConfigType type, ArenaAction action, Player viewer) {
        // Empty placeholder maps, so the configured name and lore are used without substitution.
        return getActionButton(type, action, viewer, Map.of(), Map.of());
    }

    /** Variante avec arguments (display et/ou lore). */
    public static ItemStack getActionButton(ArenaEditorItemConfigType type, ArenaAction action, Player viewer,
            Map<String, Component> displayArgs, Map<String, Component> loreArgs) {
        // The no-op consumer adds no extra meta changes. The action is stored by enum name, and
        // ArenaGuiUtils.isAction matches it against action.name().
        ItemStack item = InventoryItemConfigManager.getItem(type, m -> {}, viewer, displayArgs, loreArgs);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, action.name());
        return item;
    }

    /** Entrée de la liste d'arènes. */
    public static ItemStack getArenaListItem(String id, ArenaData arena, Player viewer) {
        // Cloning keeps the meta edits below off the arena's stored icon. Without an icon, only
        // the material of the configured ARENA_ICON entry is used; that entry's name and lore are
        // replaced below.
        ItemStack item = arena.getIcon() != null
                ? arena.getIcon().clone()
                : new ItemStack(NPColiseumPlugin.getGuiConfigData().getArenaInventoryItems()
                        .get(ArenaEditorItemConfigType.ARENA_ICON).getMaterial());
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        // A null or blank name falls back to the raw id, so an arena named "  " is listed by its
        // id. Otherwise the name is parsed with '&' codes.
        boolean hasName = arena.getName() != null && !arena.getName().isBlank();
        Component name = hasName ? LEGACY_AMPERSAND.deserialize(arena.getName()) : Component.text(id);
        PlatformUtils.setDisplayName(meta, name);
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
                "quariria-project.coliseum.arena.list.item.lore", viewer,
                Map.of("id", Component.text(id), "min-teams", Component.text(arena.getMinTeams()),
                        "max-teams", Component.text(arena.getMaxTeams()),
                        "max-players-per-team", Component.text(arena.getMaxPlayersPerTeam()))));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Read back by ArenaGuiUtils.getArenaId to know which arena entry was clicked.
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ID, id);
        return item;
    }

    /** Bouton de l'icône de l'arène (ouvre l'éditeur d'icône). */
    public static ItemStack getArenaIconButton(ArenaData arena, Player viewer) {
        // Same icon resolution as getArenaListItem, but the text is replaced by the edit-icon
        // title and lore, and the item carries the OPEN_ICON action instead of an arena id.
        ItemStack item = arena.getIcon() != null
                ? arena.getIcon().clone()
                : new ItemStack(NPColiseumPlugin.getGuiConfigData().getArenaInventoryItems()
                        .get(ArenaEditorItemConfigType.ARENA_ICON).getMaterial());
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate(
                "quariria-project.coliseum.inventory.item.edit-icon.title", viewer));
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
                "quariria-project.coliseum.inventory.item.edit-icon.lore", viewer, Map.of()));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, ArenaAction.OPEN_ICON.name());
        return item;
    }

    /** Entrée de la liste des régions d'une arène. */
    public static ItemStack getRegionListItem(String regionId, Player viewer) {
        // The same map serves display and lore, so the {id} placeholder resolves in both.
        Map<String, Component> args = Map.of("id", Component.text(regionId));
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.REGION_ICON, m -> {}, viewer, args, args);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_REGION_ID, regionId);
        return item;
    }

    /** Item d'un kit dans la liste de sélection des kits proposés par l'arène. */
    public static ItemStack getArenaKitListItem(String kitId, boolean enabled, Player viewer) {
        // An unknown kit id or a kit without an icon falls back to the configured ARENA_KIT_ICON
        // material. This card carries a kit id but no action tag.
        KitData kit = NPColiseumPlugin.getKitManager().getData().get(kitId);
        Map<String, Component> args = Map.of("id", Component.text(kitId), "status", kitStatus(enabled, viewer));
        ItemStack item = kit != null && kit.getIcon() != null
                ? kit.getIcon().clone()
                : new ItemStack(NPColiseumPlugin.getGuiConfigData().getArenaInventoryItems()
                        .get(ArenaEditorItemConfigType.ARENA_KIT_ICON).getMaterial());
        ItemMeta meta = item.getItemMeta();
        PlatformUtils.hideVanillaTooltips(meta);
        PlatformUtils.setDisplayName(meta, ComponentUtils.translate(
                "quariria-project.coliseum.inventory.item.arena-kit-icon.title", viewer, args));
        PlatformUtils.setLore(meta, ComponentUtils.translateList(
                "quariria-project.coliseum.inventory.item.arena-kit-icon.lore", viewer, args));
        item.setItemMeta(meta);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_KIT_ID, kitId);
        return item;
    }

    /** Bouton du statut (disponible / indisponible) qui bascule un kit pour l'arène. */
    public static ItemStack getArenaKitStatusToggle(String kitId, boolean enabled, Player viewer) {
        Map<String, Component> args = Map.of("id", Component.text(kitId), "status", kitStatus(enabled, viewer));
        // The configured look follows the current state: an enabled kit shows the
        // ARENA_KIT_AVAILABLE entry.
        ArenaEditorItemConfigType type = enabled
                ? ArenaEditorItemConfigType.ARENA_KIT_AVAILABLE
                : ArenaEditorItemConfigType.ARENA_KIT_UNAVAILABLE;
        // The toggle carries both the TOGGLE_ARENA_KIT action and the kit id, which tells the
        // handler which kit to flip.
        ItemStack item = getActionButton(type, ArenaAction.TOGGLE_ARENA_KIT, viewer, args, args);
        NbtUtils.addTag(item, NbtConstant.NP_KIT_ID, kitId);
        return item;
    }

    private static Component kitStatus(boolean enabled, Player viewer) {
        // The translation key ends in "available" or "unavailable" depending on the flag.
        return ComponentUtils.translate(
                "quariria-project.coliseum.arena.kit-status." + (enabled ? "available" : "unavailable"), viewer);
    }

    /** Entrée de la liste des points de spawn. */
    public static ItemStack getSpawnPointListItem(int index, ArenaSpawnPoint point, Player viewer) {
        // The enum name becomes a key suffix, e.g. SPECIFIC_TEAM gives
        // "spawn-point-type.specific-team".
        Component typeComponent = ComponentUtils.translate(
                "quariria-project.coliseum.arena.spawn-point-type."
                        + point.getType().name().toLowerCase(Locale.ROOT).replace("_", "-"), viewer);
        // The team colour is shown only for SPECIFIC_TEAM points; other types show "-".
        Component teamComponent = point.getType() == ArenaSpawnPointType.SPECIFIC_TEAM
                ? Component.text(Utils.formatEnumName(point.getTeamColor().name()))
                : Component.text("-");
        Component coordsComponent = formatLocationPoint(point.getLocation(), viewer);
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.SPAWN_POINT_ICON, m -> {},
                viewer, Map.of("type", typeComponent),
                Map.of("type", typeComponent, "team", teamComponent, "coords", coordsComponent));
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // The index is the point's position as passed by the caller; ArenaGuiUtils.getSpawnIndex
        // reads it back.
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_SPAWN_INDEX, index);
        return item;
    }

    /** "monde x y z" ou placeholder non défini. */
    public static Component formatLocationPoint(LocationPoint point, Player viewer) {
        return formatLocationPoint(point, ComponentUtils.translate("quariria-project.coliseum.arena.spawn-point.unset", viewer));
    }

    public static Component formatLocationPoint(LocationPoint point, Component unsetComponent) {
        Location loc = point.toLocation();
        // When toLocation yields null, the caller's unset placeholder is returned instead of
        // coordinates.
        if (loc == null) return unsetComponent;
        // Block coordinates are floored integers, so x = -0.5, y = 64.2, z = 12.9 in world "arena"
        // gives "arena -1 64 12".
        return Component.text(loc.getWorld().getName() + " " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
    }

    // ---------- Vagues ----------

    /** Entrée de la liste des vagues. */
    public static ItemStack getWaveListItem(int index, ArenaWave wave, Player viewer) {
        // Shown 1-based while the tag keeps the 0-based index: the wave at index 0 displays "1".
        // {count} is the number of actions in the wave.
        Component indexComponent = Component.text(index + 1);
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.WAVE_ICON, m -> {}, viewer,
                Map.of("index", indexComponent),
                Map.of("index", indexComponent, "count", Component.text(wave.getActions().size())));
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_WAVE_INDEX, index);
        return item;
    }

    /** Entrée de la liste des actions d'une vague. */
    public static ItemStack getWaveActionListItem(int index, ArenaWaveAction action, Player viewer) {
        // The key suffix comes from the action type the same way as for spawn points, e.g.
        // SEND_MESSAGE gives "send-message".
        Component typeComponent = ComponentUtils.translate(
                "quariria-project.coliseum.arena.wave-action-type."
                        + action.getType().name().toLowerCase(Locale.ROOT).replace("_", "-"), viewer);
        Map<String, Component> display = Map.of("type", typeComponent);
        Map<String, Component> lore = Map.of("type", typeComponent, "value", waveActionSummary(action, viewer));
        Material egg = waveActionSpawnEgg(action);
        // With no spawn egg, the default WAVE_ACTION_ICON item is used. Otherwise a new
        // InventoryItemConfig with only the egg material set is passed as the override.
        ItemStack item = egg == null
                ? InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.WAVE_ACTION_ICON, m -> {}, viewer, display, lore)
                : InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.WAVE_ACTION_ICON,
                        new InventoryItemConfig().setMaterial(egg), m -> {}, viewer, display, lore);
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_WAVE_ACTION_INDEX, index);
        return item;
    }

    /** Oeuf d'apparition de l'espèce du mob ciblé par une action spawn-mob ({@code null} si inconnu). */
    static Material waveActionSpawnEgg(ArenaWaveAction action) {
        // Returns null for any non-SPAWN_MOB action, a blank mob id, or a mob id the mob manager
        // does not know.
        if (action.getType() != ArenaWaveActionType.SPAWN_MOB || action.getMobId().isBlank()) return null;
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(action.getMobId());
        return mob == null ? null : MobEditorItems.spawnEggFor(mob.getEntityType());
    }

    /** Résumé de la valeur d'une action (id du mob, ou message). */
    public static Component waveActionSummary(ArenaWaveAction action, Player viewer) {
        // A switch expression over the enum must cover every ArenaWaveActionType, so adding a
        // constant requires a new case here. Blank values reuse the spawn-point "unset"
        // translation.
        return switch (action.getType()) {
            case SPAWN_MOB -> action.getMobId().isBlank()
                    ? ComponentUtils.translate("quariria-project.coliseum.arena.spawn-point.unset", viewer)
                    : Component.text(action.getMobId());
            case SEND_MESSAGE -> action.getMessage().isBlank()
                    ? ComponentUtils.translate("quariria-project.coliseum.arena.spawn-point.unset", viewer)
                    : LEGACY_AMPERSAND.deserialize(action.getMessage());
        };
    }

    // ---------- Régions & flags ----------

    /** Entrée de la liste des flags d'une région. */
    public static ItemStack getRegionFlagListItem(String flagName, String value, Player viewer) {
        // A null flag value shows the same "unset" translation used for spawn points.
        Component valueComponent = value == null
                ? ComponentUtils.translate("quariria-project.coliseum.arena.spawn-point.unset", viewer)
                : Component.text(value);
        InventoryItemConfig fallback = NPColiseumPlugin.getGuiConfigData().getArenaInventoryItems()
                .get(ArenaEditorItemConfigType.REGION_FLAG_ICON);
        // A per-flag icon from the GUI config takes precedence; unknown flag names use the generic
        // REGION_FLAG_ICON entry.
        InventoryItemConfig config = NPColiseumPlugin.getGuiConfigData().getRegionFlagIcons()
                .getOrDefault(flagName, fallback);
        ItemStack item = InventoryItemConfigManager.getItem(ArenaEditorItemConfigType.REGION_FLAG_ICON, config, m -> {}, viewer,
                Map.of("flag", Component.text(flagName)),
                Map.of("flag", Component.text(flagName), "value", valueComponent));
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Carries both the EDIT_REGION_FLAG action and the flag name, read back with
        // ArenaGuiUtils.getFlagName.
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_ACTION, ArenaAction.EDIT_REGION_FLAG.name());
        NbtUtils.addTag(item, NbtConstant.NP_ARENA_FLAG_NAME, flagName);
        return item;
    }
}
